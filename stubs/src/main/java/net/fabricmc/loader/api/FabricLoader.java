// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import net.minecraft.client.main.Main;

public class FabricLoader {
    /**
     * Gives a new object on each call, unlike Fabric Loader's single shared instance.
     */
    public static FabricLoader getInstance() { return new FabricLoader(); }
    public boolean isModLoaded(String modId) { return Main.LOADED.contains(modId); }
}

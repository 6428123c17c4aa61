// Stand-in for Forge's mod list.
package net.minecraftforge.fml;

import net.minecraft.client.main.Main;

public class ModList {
    public static ModList get() { return new ModList(); }
    public boolean isLoaded(String modId) { return Main.LOADED.contains(modId); }
}

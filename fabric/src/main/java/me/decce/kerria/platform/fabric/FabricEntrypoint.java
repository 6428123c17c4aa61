/*
 * Runs the shared Kerria setup when Fabric initialises the client side.
 */
package me.decce.kerria.platform.fabric;

import me.decce.kerria.Kerria;

import net.fabricmc.api.ClientModInitializer;

public class FabricEntrypoint implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Kerria.init();
    }
}

/*
 * Forge loads this mod class and constructs it: the constructor runs the shared Kerria
 * initialization first, then registers the Embeddium page handler.
 */
package me.decce.kerria.platform.forge;

import me.decce.kerria.Kerria;
import me.decce.kerria.compat.embeddium.EmbeddiumCompat;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;

@Mod(value = "kerria")
public class ForgeEntrypoint {

    public ForgeEntrypoint() {
        Kerria.init();

        // Registering only when Embeddium is loaded means the options-page listener is added to
        // Embeddium's event bus only when that mod is present.
        if (ModList.get().isLoaded("embeddium")) {
            OptionGUIConstructionEvent.BUS.addListener(EmbeddiumCompat::onSodiumPagesRegister);
        }
    }
}

/*
 * Runs the shared upload tests through the Fabric entrypoint and checks that the Fabric platform
 * reports only ids that are in the loaded set.
 */
package me.decce.kerria;

import static org.junit.jupiter.api.Assertions.*;

import me.decce.kerria.platform.fabric.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class FabricTest extends UploadTest {
    void startEntrypoint() {
        new FabricEntrypoint().onInitializeClient();
    }

    @Test
    void platformAnswersFromTheLoadedMods() {
        Main.LOADED.add("sodium");
        assertTrue(new FabricPlatform().isModLoaded("sodium"));
        assertFalse(new FabricPlatform().isModLoaded("embeddium"));
    }
}

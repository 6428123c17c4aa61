/*
 * Runs the shared upload tests through the Forge entrypoint and adds two more. The first checks
 * that ticks of an XyCraft cloud effect reach the texture, with a pixel buffer object left on the
 * image. The second checks that a Kerria options page is added only after Embeddium counts as
 * loaded and the entrypoint runs again, and that turning the option off persists across a restart.
 */
package me.decce.kerria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import me.decce.kerria.platform.forge.ForgeEntrypoint;
import me.jellysquid.mods.sodium.client.gui.options.*;
import net.minecraft.client.main.Main;
import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;
import org.junit.jupiter.api.Test;
import tv.soaryn.xycraft.core.client.render.texture.CloudFX;

class ForgeTest extends UploadTest {
    void startEntrypoint() {
        new ForgeEntrypoint();
    }

    @Test
    void cloudTicksGoThroughAPixelBuffer() throws Exception {
        var sprite = Main.sprite();
        CloudFX cloud = new CloudFX(sprite);
        for (int tick = 0; tick < 2; tick++) {
            // Each tick repaints the 16×16 region and uploads it; re-uploading the same image
            // afterwards must show exactly the pixels the tick already put there.
            cloud.ticker.m_245385_();
            int[] shown = sprite.read();
            gameUpload(sprite);
            assertArrayEquals(sprite.read(), shown);
        }
        assertTrue(org.lwjgl.opengl.GL15C.glIsBuffer((int) field(sprite.image, "kerria$pbo")));
    }

    @Test
    void embeddiumPageSwitchesAndSavesTheSetting() throws Exception {
        var event = new OptionGUIConstructionEvent(new ArrayList<>(List.of(new OptionPage(null, List.of()))));
        OptionGUIConstructionEvent.BUS.post(event);
        // Before Embeddium counts as loaded, posting must leave just the one page already in the
        // list.
        assertEquals(1, event.getPages().size());
        Main.LOADED.add("embeddium");
        startEntrypoint();
        OptionGUIConstructionEvent.BUS.post(event);
        // The second post appends after the existing page, so Kerria's page sits at index 1.
        var page = event.getPages().get(1);
        assertEquals("Kerria", page.name.getString());
        var option = (OptionImpl<Boolean>) page.options.get(0);
        String lang = new String(getClass().getResourceAsStream("/assets/kerria/lang/en_us.json").readAllBytes());
        // Both the option's name and its tooltip text must occur in the English language file.
        assertTrue(lang.contains(option.name().getString()) && lang.contains(option.tooltip().getString()));

        // The binding saves false to the file; the entrypoint restart below must then read false
        // back rather than keep the reset field.
        option.binding().accept(false);
        assertFalse(Kerria.isEnabled());
        Kerria.enabled = true;
        startEntrypoint();
        assertFalse(Kerria.isEnabled());
    }
}

/*
 * Holds upload tests shared by each loader. Before every test the settings file is deleted so
 * defaults apply, and then the subclass's entrypoint starts. A hidden window, opened once, makes
 * its GL context current on the test thread and marks that thread as the render thread. Tests
 * upload sprite frames, either through the animated-texture path or the image upload the game
 * makes itself, then compare what the GL texture holds with the expected colours. They also read
 * the image's private fields by reflection to check when GL objects and image memory are released.
 */
package me.decce.kerria;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.junit.jupiter.api.*;
import org.lwjgl.opengl.*;

abstract class UploadTest {
    abstract void startEntrypoint();

    @BeforeAll
    static void openWindow() {
        new com.mojang.blaze3d.platform.Window();
    }

    @BeforeEach
    void defaults() {
        new java.io.File("config/kerria.properties").delete();
        startEntrypoint();
    }

    static void upload(TextureAtlasSprite sprite, int frame) {
        // Goes through the animated-texture path, which uploads the frame's 16 rows starting at
        // frame × 16 in the image.
        sprite.new AnimatedTexture().uploadFrame(frame);
    }

    static void gameUpload(TextureAtlasSprite sprite) {
        // Uploads the image's first 16×16 block at the sprite's spot directly, with skip rows 0,
        // as the game's own image upload would.
        sprite.image.method_4321(0, sprite.x, sprite.y, 0, 0, sprite.size, sprite.size, false, false, false, false);
    }

    static void assertShows(int colour, TextureAtlasSprite sprite) {
        // 256 = 16×16 pixels, all expected to equal the colour as read back in RGBA byte order.
        int[] expected = new int[256];
        java.util.Arrays.fill(expected, colour);
        assertArrayEquals(expected, sprite.read());
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        var field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void framesComeFromTheCacheAndImagesCloseOnTheRenderThread() throws Exception {
        var sprite = Main.sprite();
        for (int frame = 0; frame < 3; frame++) {
            upload(sprite, frame);
            assertShows(Main.COLOURS[frame], sprite);
            // Painting all three frames white means a later upload can show the right colour only
            // if that frame came from somewhere other than the image memory.
            sprite.image.method_4326(0, 0, 16, 48, -1);
        }
        sprite.blur = true;
        upload(sprite, 1);
        int texture = (int) field(field(sprite.image, "kerria$cache"), "glId");
        int pbo = (int) field(sprite.image, "kerria$pbo");
        // Closing from another thread must leave the cache texture and the pixel buffer alive
        // until replayQueue runs the queued release on the render thread.
        CompletableFuture.runAsync(sprite.image::close).join();
        assertTrue(GL11C.glIsTexture(texture) && GL15C.glIsBuffer(pbo));
        RenderSystem.replayQueue();
        assertFalse(GL11C.glIsTexture(texture) || GL15C.glIsBuffer(pbo));
        // A second close after the release must queue nothing more.
        CompletableFuture.runAsync(sprite.image::close).join();
        assertTrue(RenderSystem.QUEUE.isEmpty());

        sprite = Main.sprite();
        // With autoClose the upload frees the image memory, leaving its pointer field at 0, yet
        // the frame still reaches the texture.
        sprite.autoClose = true;
        upload(sprite, 2);
        assertShows(Main.COLOURS[2], sprite);
        assertEquals(0L, field(sprite.image, "field_4988"));
    }

    @Test
    void gameUploadsItselfOutsideScopesAndWhenDisabled() {
        var sprite = Main.sprite();
        gameUpload(sprite);
        sprite.image.method_4326(0, 0, 16, 48, -1);
        // Outside any scope the game's upload reads the image memory directly, so the white
        // overwrite shows.
        gameUpload(sprite);
        assertShows(-1, sprite);
        Kerria.setEnabled(false);
        // The false value is now only in the file; resetting the field and restarting the
        // entrypoint must read false back from disk.
        Kerria.enabled = true;
        startEntrypoint();
        upload(sprite, 0);
        // Frame 1 is overwritten with blue, and blue is what must appear, proving the disabled mod
        // does not serve a cached frame.
        sprite.image.method_4326(0, 0, 16, 48, Main.COLOURS[2]);
        upload(sprite, 1);
        assertShows(Main.COLOURS[2], sprite);
    }
}

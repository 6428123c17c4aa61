/*
 * Keeps a whole RGBA8 image resident as its own texture. The constructor uploads all the pixels
 * once into single-level immutable storage. use then copies rectangles from it into the currently
 * bound texture on the GPU, with no client memory involved. delete queues the texture's removal on
 * the render thread.
 */
package me.decce.kerria;

import net.minecraft.class_4493;

import org.lwjgl.opengl.ARBTextureStorage;
import org.lwjgl.opengl.EXTDirectStateAccess;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL30C;
import org.lwjgl.opengl.GL45C;

public class CachedNativeImage {
    private final int glId;

    public CachedNativeImage(long pixels, int width, int height) {
        // reset pixel unpack state so the whole image is read from its start
        class_4493.method_22067(GL11C.GL_UNPACK_ROW_LENGTH, 0);
        class_4493.method_22067(GL11C.GL_UNPACK_SKIP_PIXELS, 0);
        class_4493.method_22067(GL11C.GL_UNPACK_SKIP_ROWS, 0);

        if (Kerria.getCapacity().useExtDirectStateAccess) {
            glId = GL45C.glGenTextures();
            // Storage is immutable with one level, so only level 0 of this texture is ever read.
            ARBTextureStorage.glTextureStorage2DEXT(glId, GL11C.GL_TEXTURE_2D, 1, GL30C.GL_RGBA8, width, height);
            EXTDirectStateAccess.glTextureSubImage2DEXT(glId, GL11C.GL_TEXTURE_2D, 0,
                    0, 0, width, height, GL11C.GL_RGBA, GL11C.GL_UNSIGNED_BYTE, pixels);
        }
        else {
            glId = GL45C.glCreateTextures(GL11C.GL_TEXTURE_2D);
            GL45C.glTextureStorage2D(glId, 1, GL30C.GL_RGBA8, width, height);
            GL45C.glTextureSubImage2D(glId, 0, 0, 0, width, height, GL11C.GL_RGBA, GL11C.GL_UNSIGNED_BYTE, pixels);
        }
    }

    public void delete() {
        Kerria.runOnRenderThread(new DeferredRenderCall<>(GL11C::glDeleteTextures, glId));
    }

    public void use(int srcX, int srcY, int destX, int destY, int width, int height, int level) {
        // The destination is whatever the tracker reports as bound, so the caller must bind the
        // target texture before calling.
        int dest = GlStateTracker.getCurrentlyBoundTexture();
        GL45C.glCopyImageSubData(glId, GL11C.GL_TEXTURE_2D, 0, srcX, srcY, 0,
                dest, GL11C.GL_TEXTURE_2D, level, destX, destY, 0, width, height, 1);
    }
}

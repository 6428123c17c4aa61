package me.decce.kerria;

import com.mojang.blaze3d.platform.GlStateManager;

import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL45C;

// An OpenGL-backed equivalent of NativeImage
public class CachedNativeImage {
    private final int glId;

    public CachedNativeImage(long data, int width, int height) {
        // reset unpack row length, skip pixels and skip rows
        GlStateManager.m_84522_(GL11C.GL_UNPACK_ROW_LENGTH, 0);
        GlStateManager.m_84522_(GL11C.GL_UNPACK_SKIP_PIXELS, 0);
        GlStateManager.m_84522_(GL11C.GL_UNPACK_SKIP_ROWS, 0);

        this.glId = GL45C.glCreateTextures(GL11C.GL_TEXTURE_2D);
        // Immutable storage with one mip level; data must hold width*height*4 bytes, e.g. 16x16
        // needs 1024.
        GL45C.glTextureStorage2D(this.glId, 1, GL11C.GL_RGBA8, width, height);
        GL45C.glTextureSubImage2D(this.glId, 0, 0, 0, width, height, GL11C.GL_RGBA, GL11C.GL_UNSIGNED_BYTE, data);
    }

    public void delete() {
        // ensure deletion happens on the render thread
        Kerria.runOnRenderThread(new DeferredRenderCall<>(GL11C::glDeleteTextures, this.glId));
    }

    /**
     * Source is always level 0 of this image; mip selects only the target level. The region must
     * fit within both textures.
     */
    public void use(int u, int v, int x, int y, int width, int height, int mip) {
        int target = GlStateTracker.getCurrentlyBoundTexture();

        // copy from the cached image into the currently bound texture
        GL45C.glCopyImageSubData(this.glId, GL11C.GL_TEXTURE_2D, 0, u, v, 0, target, GL11C.GL_TEXTURE_2D, mip, x, y, 0, width, height, 1);
    }
}

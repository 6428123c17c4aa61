/*
 * Holds the mod's global on/off switch, which init reads from a properties file and setEnabled
 * writes back, plus a check that the GL driver can do what the mod needs. Two nesting counters
 * record whether calling code is inside a cache scope or a fast-upload scope, so each begin needs
 * a matching end. An upload helper copies pixel memory into a pixel buffer object, using direct
 * state access from core GL 4.5 or from the EXT extension as the detected capabilities choose.
 * runOnRenderThread runs a call at once on the render thread and queues it from any other thread.
 */
package me.decce.kerria;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;

import org.lwjgl.opengl.*;
import org.lwjgl.system.MemoryUtil;

public class Kerria {
    private static final Path CONFIG = Path.of("config", "kerria.properties");
    private static final UploadBuffer BUFFER = new UploadBuffer();

    public static boolean enabled = true;
    private static Capacity capacity;
    private static int cacheDepth;
    private static int fastUploadDepth;

    public static void init() {
        Properties config = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG)) {
            config.load(reader);
        } catch (IOException e) {
            // no settings file: the defaults
        }
        // A missing file or key gives true; any value other than "true" (ignoring case) gives
        // false.
        enabled = Boolean.parseBoolean(config.getProperty("enabled", "true"));
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        try {
            Files.createDirectories(CONFIG.getParent());
            // The file is rewritten with this one key only. If writing fails, the field has
            // already changed, so memory and file disagree until the next successful save.
            Files.writeString(CONFIG, "enabled=" + enabled + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean isEnabled() {
        // Both the user's switch and driver support must hold, so asking this needs a current GL
        // context the first time.
        return enabled && getCapacity().supported;
    }

    /**
     * Detected once and then cached. LWJGL's GL.getCapabilities throws if no context's
     * capabilities are set on the calling thread, so the first call must come from a thread with a
     * current context.
     */
    public static Capacity getCapacity() {
        if (capacity == null) {
            capacity = new Capacity(GL.getCapabilities());
        }
        return capacity;
    }

    /**
     * Depth is not clamped: an end without a begin drives it negative, and shouldUseCache then
     * stays false until the begins catch up. Nested begins need the same number of ends.
     */
    public static void beginCache() {
        cacheDepth++;
    }

    public static void endCache() {
        cacheDepth--;
    }

    public static boolean shouldUseCache() {
        return cacheDepth > 0;
    }

    /**
     * Same nesting rule as the cache counter: an unmatched end leaves the depth below zero.
     */
    public static void beginFastUpload() {
        fastUploadDepth++;
    }

    public static void endFastUpload() {
        fastUploadDepth--;
    }

    public static boolean shouldUseFastUpload() {
        return fastUploadDepth > 0;
    }

    public static UploadBuffer buffer() {
        return BUFFER;
    }

    /**
     * Off the render thread the call is only recorded, so its effect appears only when the render
     * system replays its queue.
     */
    public static void runOnRenderThread(RenderCall call) {
        if (RenderSystem.isOnRenderThread()) {
            call.execute();
        }
        else {
            RenderSystem.recordRenderCall(call);
        }
    }

    public static class Capacity {
        public final boolean useExtDirectStateAccess;
        final boolean supported;

        Capacity(GLCapabilities caps) {
            // The EXT path is chosen only when core 4.5 is missing and all three extensions exist.
            // With 4.5 it is false and the core functions are used.
            useExtDirectStateAccess = !caps.OpenGL45
                    && caps.GL_EXT_direct_state_access && caps.GL_ARB_texture_storage && caps.GL_ARB_copy_image;
            // Either full GL 4.5 or the complete EXT set is needed; a driver with only some of the
            // extensions is unsupported.
            supported = caps.OpenGL45 || useExtDirectStateAccess;
        }
    }

    public static class UploadBuffer {
        /**
         * pixels is a native address and size a byte count, for example 16×16 RGBA = 1024 bytes;
         * the buffer must be at least size bytes. The range is mapped write-only with
         * invalidation, so old contents are discarded. Returns false if mapping gives a null
         * address. Otherwise it returns the unmap result, which in GL is false when the buffer's
         * data became corrupt while mapped.
         */
        public boolean upload(long pixels, long size, int pbo) {
            int access = GL30C.GL_MAP_WRITE_BIT | GL30C.GL_MAP_INVALIDATE_BUFFER_BIT;
            boolean ext = getCapacity().useExtDirectStateAccess;
            long mapped = ext ? EXTDirectStateAccess.nglMapNamedBufferRangeEXT(pbo, 0, size, access)
                    : GL45C.nglMapNamedBufferRange(pbo, 0, size, access);
            if (mapped == 0) {
                return false;
            }
            MemoryUtil.memCopy(pixels, mapped, size);
            return ext ? EXTDirectStateAccess.glUnmapNamedBufferEXT(pbo) : GL45C.glUnmapNamedBuffer(pbo);
        }
    }
}

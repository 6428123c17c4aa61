// Stand-in for Minecraft's image (Fabric names).
package net.minecraft;

import static org.lwjgl.opengl.GL11C.*;

import org.lwjgl.system.MemoryUtil;

public class class_1011 {
    private final long field_4987;
    private final class_1012 field_4986 = class_1012.field_4997;
    private long field_4988;
    private final int field_4991;
    private final int field_4989;

    public class_1011(int width, int height) {
        field_4991 = width;
        field_4989 = height;
        field_4987 = 4L * width * height;
        field_4988 = MemoryUtil.nmemCalloc(1, field_4987);
    }

    public void method_4326(int x, int y, int width, int height, int colour) {
        for (int i = 0; i < width * height; i++) {
            MemoryUtil.memPutInt(field_4988 + 4L * ((y + i / width) * field_4991 + x + i % width), colour);
        }
    }

    /**
     * This uploads at once on any thread and ignores blur, clamp and mipmap, whereas Minecraft
     * queues uploads made off the render thread and sets filter and wrap.
     */
    public void method_4321(int level, int xOffset, int yOffset, int skipPixels, int skipRows, int width, int height,
                            boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
        class_4493.method_22067(GL_UNPACK_ROW_LENGTH, field_4991);
        class_4493.method_22067(GL_UNPACK_SKIP_PIXELS, skipPixels);
        class_4493.method_22067(GL_UNPACK_SKIP_ROWS, skipRows);
        class_4493.method_21953(GL_TEXTURE_2D, level, xOffset, yOffset, width, height, GL_RGBA, GL_UNSIGNED_BYTE, field_4988);
        if (autoClose) {
            close();
        }
    }

    public void close() {
        MemoryUtil.nmemFree(field_4988);
        field_4988 = 0;
    }

    public enum class_1012 { field_4997 }
}

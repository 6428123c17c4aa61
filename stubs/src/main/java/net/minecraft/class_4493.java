// Stand-in for Minecraft's GL state (Fabric names).
package net.minecraft;

import org.lwjgl.opengl.GL11C;

/**
 * Unlike Minecraft, these skip the render-thread assertion.
 */
public class class_4493 {
    public static void method_22067(int name, int value) { GL11C.glPixelStorei(name, value); }

    public static void method_21953(int target, int level, int x, int y, int width, int height, int format, int type, long pixels) {
        GL11C.glTexSubImage2D(target, level, x, y, width, height, format, type, pixels);
    }
}

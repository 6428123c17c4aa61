/*
 * Asks the current GL context which texture name is bound to the 2D target.
 */
package me.decce.kerria;

import org.lwjgl.opengl.GL11C;

public class GlStateTracker {
    public static int getCurrentlyBoundTexture() {
        return GL11C.glGetInteger(GL11C.GL_TEXTURE_BINDING_2D);
    }
}

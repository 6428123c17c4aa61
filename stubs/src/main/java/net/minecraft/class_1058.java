// Stand-in for Minecraft's sprite (Fabric names), with an atlas of its own.
package net.minecraft;

import static org.lwjgl.opengl.GL11C.*;

import org.lwjgl.opengl.*;

public class class_1058 {
    public final class_1011 image;
    public final int size, x, y;
    public boolean blur, autoClose;
    private final int atlas = GL45C.glCreateTextures(GL_TEXTURE_2D);

    public class_1058(class_1011 image, int size, int x, int y) {
        this.image = image;
        this.size = size;
        this.x = x;
        this.y = y;
        // Minecraft's sprite makes no texture; here uploads go to whichever sprite's atlas was
        // bound last.
        GL45C.glTextureStorage2D(atlas, 1, GL_RGBA8, 64, 64);
        glBindTexture(GL_TEXTURE_2D, atlas);
    }

    public void method_4573(int frame) {
        image.method_4321(0, x, y, 0, frame * size, size, size, blur, false, false, autoClose);
    }

    // read from GL over a marker
    public int[] read() {
        int[] pixels = new int[size * size];
        java.util.Arrays.fill(pixels, 0x5A5A5A5A);
        GL45C.glGetTextureSubImage(atlas, 0, x, y, 0, size, size, 1, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
        return pixels;
    }
}

// Stand-in for Minecraft's sprite (Forge names).
package net.minecraft.client.renderer.texture;

import net.minecraft.*;

public class TextureAtlasSprite extends class_1058 {
    public TextureAtlasSprite(class_1011 image, int size, int x, int y) { super(image, size, x, y); }

    public class AnimatedTexture {
        public void uploadFrame(int frame) { method_4573(frame); }
    }

    public interface Ticker {
        void m_245385_();
    }
}

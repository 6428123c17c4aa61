// Stand-in for XyCraft's cloud effect; its first anonymous class is the ticker.
package tv.soaryn.xycraft.core.client.render.texture;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class CloudFX {
    public final TextureAtlasSprite.Ticker ticker;

    public CloudFX(TextureAtlasSprite sprite) {
        ticker = new TextureAtlasSprite.Ticker() {
            private int step;

            public void m_245385_() {
                step++;
                for (int i = 0; i < 256; i++) {
                    sprite.image.method_4326(i % 16, i / 16, 1, 1, 0xFF000000 | (i + step) % 7 * 0x242424);
                }
                sprite.image.method_4321(0, sprite.x, sprite.y, 0, 0, sprite.size, sprite.size, false, false, false, false);
            }
        };
    }
}

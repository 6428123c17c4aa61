// Stand-in for Minecraft, and the start: starts the entrypoint that the argument names, then plays 3 ticks.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1011;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class Main {
    public static final Set<String> LOADED = new HashSet<>();
    // Red, green, blue (R, G, B, A bytes)
    public static final int[] COLOURS = {0xFF0000FF, 0xFF00FF00, 0xFFFF0000};

    public static void main(String[] args) throws Exception {
        new Window();
        if (Class.forName(args[0]).getConstructor().newInstance() instanceof ClientModInitializer fabricMod) {
            fabricMod.onInitializeClient();
        }
        TextureAtlasSprite sprite = sprite();
        for (int tick = 0; tick < 3; tick++) {
            sprite.new AnimatedTexture().uploadFrame(tick);
            System.out.printf("tick %d: sprite colour %08X%n", tick, Integer.reverseBytes(sprite.read()[0]));
        }
        sprite.image.close();
        RenderSystem.replayQueue();
    }

    public static TextureAtlasSprite sprite() {
        class_1011 image = new class_1011(32, 48);
        for (int frame = 0; frame < 3; frame++) {
            image.method_4326(0, frame * 16, 16, 16, COLOURS[frame]);
        }
        return new TextureAtlasSprite(image, 16, 16, 16);
    }
}

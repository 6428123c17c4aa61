/*
 * Wraps each call of the animated texture's frame-upload method so the original upload runs
 * between Kerria's begin and end calls for both caching and fast upload.
 */
package me.decce.kerria.mixins;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import me.decce.kerria.Kerria;

import org.spongepowered.asm.mixin.Mixin;

// Runs animated frame uploads with caching and fast upload enabled
@Mixin(targets = "net.minecraft.client.renderer.texture.TextureAtlasSprite$AnimatedTexture")
public class AnimatedTextureMixin {

    @WrapMethod(method = "uploadFrame(I)V")
    private void kerria$upload(int frameIndex, Operation<Void> original) {
        Kerria.beginCache();
        Kerria.beginFastUpload();

        original.call(frameIndex);

        // Ended in reverse order of beginning, so the fast-upload scope sits nested inside the
        // cache scope.
        Kerria.endFastUpload();
        Kerria.endCache();
    }

}

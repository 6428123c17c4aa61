/*
 * Brackets every method_4573 call with Kerria's cache and fast-upload modes, beginning them in
 * that order and ending them in reverse order after the original runs.
 */
package me.decce.kerria.mixins;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import me.decce.kerria.Kerria;

import net.minecraft.class_1058;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1058.class)
public class AnimatedTextureMixin {
    @WrapMethod(method = "method_4573")
    private void kerria$upload(int index, Operation<Void> original) {
        Kerria.beginCache();
        Kerria.beginFastUpload();
        original.call(index);
        Kerria.endFastUpload();
        Kerria.endCache();
    }
}

/*
 * Wraps a method of an anonymous class inside xycraft's CloudFX so that Kerria's fast-upload mode
 * is on for each call to it.
 */
package me.decce.kerria.mixins.compat.xycraft;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import me.decce.kerria.Kerria;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Pseudo lets the mixin load without the xycraft class present, and remap false keeps the target
 * names as written.
 */
@Mixin(targets = "tv.soaryn.xycraft.core.client.render.texture.CloudFX$1", remap = false)
@Pseudo
public class TickerMixin {

    @WrapMethod(method = "m_245385_")
    private void kerria$tickAndUpload(Operation<Void> original) {
        Kerria.beginFastUpload();

        // Runs the wrapped method between the begin and end calls.
        original.call();

        Kerria.endFastUpload();
    }
}

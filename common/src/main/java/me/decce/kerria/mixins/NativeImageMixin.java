/*
 * Mixin on class_1011 that wraps the class_4493.method_21953 call inside method_4321 and can
 * replace it with a faster route. The route applies only on the render thread, with Kerria enabled
 * and field_4988 nonzero. Flagged uploads copy regions from a CachedNativeImage texture that is
 * built from field_4988 once. Other uploads go through a pixel unpack buffer. The wrapper returns
 * false when it has done the upload itself, which skips the original call, and true to let it run.
 * close releases both the cache and the buffer and zeroes their fields, so a later use recreates
 * them.
 */
package me.decce.kerria.mixins;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import me.decce.kerria.CachedNativeImage;
import me.decce.kerria.DeferredRenderCall;
import me.decce.kerria.Kerria;

import net.minecraft.class_1011;
import net.minecraft.class_4493;

import org.lwjgl.opengl.EXTDirectStateAccess;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL15C;
import org.lwjgl.opengl.GL21C;
import org.lwjgl.opengl.GL45C;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1011.class)
public class NativeImageMixin {
    @Shadow @Final private long field_4987;

    @Shadow @Final private class_1011.class_1012 field_4986;

    @Shadow private long field_4988;

    @Shadow @Final private int field_4991;

    @Shadow @Final private int field_4989;

    /**
     * Zero means no buffer has been created yet for this image.
     */
    @Unique private int kerria$pbo;

    @Unique private CachedNativeImage kerria$cache;

    @Unique
    private int kerria$getPbo() {
        // The buffer is created on first fast upload and sized to field_4987 bytes once, so every
        // later upload must fit in that size.
        if (kerria$pbo == 0) {
            // The EXT route generates a name and allocates through the EXT named call, while the
            // core route creates and allocates the named buffer directly.
            if (Kerria.getCapacity().useExtDirectStateAccess) {
                kerria$pbo = GL45C.glGenBuffers();
                EXTDirectStateAccess.glNamedBufferDataEXT(kerria$pbo, field_4987, GL15C.GL_STREAM_DRAW);
            }
            else {
                kerria$pbo = GL45C.glCreateBuffers();
                GL45C.glNamedBufferData(kerria$pbo, field_4987, GL15C.GL_STREAM_DRAW);
            }
        }
        return kerria$pbo;
    }

    @WrapWithCondition(method = "method_4321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4493;method_21953(IIIIIIIIJ)V"))
    private boolean kerria$upload(int target, int level, int xOffset, int yOffset, int width, int height,
                                  int format, int type, long pixels,
                                  @Local(argsOnly = true, ordinal = 3) int unpackSkipPixels,
                                  @Local(argsOnly = true, ordinal = 4) int unpackSkipRows,
                                  @Local(argsOnly = true, ordinal = 0) boolean blur,
                                  @Local(argsOnly = true, ordinal = 1) boolean clamp,
                                  @Local(argsOnly = true, ordinal = 3) boolean autoClose) {
        if (RenderSystem.isOnRenderThread()) {
            if (Kerria.isEnabled()) {
                if (field_4988 != 0) {
                    // Four bytes per pixel; rows lie field_4991 pixels apart.
                    long realPixels = pixels + 4L * unpackSkipPixels + 4L * unpackSkipRows * field_4991;
                    // Spans from the first copied pixel to the last one rather than whole rows;
                    // for field_4991 16, width 4 and height 3 this gives 4 × (16 × 2 + 4) = 144
                    // bytes.
                    long currentSize = 4L * (field_4991 * (height - 1L) + width);
                    // The cache holds the pixels as they were when it was built, and every later
                    // call only copies a region out of that snapshot.
                    if (Kerria.shouldUseCache()
                            && !autoClose && !clamp && !blur && field_4986 == class_1011.class_1012.field_4997) {
                        if (kerria$cache == null) {
                            kerria$cache = new CachedNativeImage(field_4988, field_4991, field_4989);
                        }
                        // The unpack skip values act as the source corner inside the cached
                        // texture.
                        kerria$cache.use(unpackSkipPixels, unpackSkipRows, xOffset, yOffset,
                                width, height, level);
                        return false;
                    } else if (Kerria.shouldUseFastUpload()) {
                        int pbo = kerria$getPbo();
                        // If the upload reports failure, control falls through to return true and
                        // the original call runs.
                        if (Kerria.buffer().upload(realPixels, currentSize, pbo)) {
                            // The skips are already folded into realPixels, so leaving them set
                            // would offset the read a second time.
                            class_4493.method_22067(GL11C.GL_UNPACK_SKIP_PIXELS, 0);
                            class_4493.method_22067(GL11C.GL_UNPACK_SKIP_ROWS, 0);
                            GL45C.glBindBuffer(GL21C.GL_PIXEL_UNPACK_BUFFER, pbo);
                            // With a buffer bound to the unpack target, the last argument is an
                            // offset into the buffer rather than a client pointer.
                            GL45C.glTexSubImage2D(target, level, xOffset, yOffset, width,
                                    height, format, type, 0L);
                            // Unbinding keeps later client-pointer uploads from being read as
                            // buffer offsets.
                            GL45C.glBindBuffer(GL21C.GL_PIXEL_UNPACK_BUFFER, 0);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Inject(method = "close", at = @At("HEAD"), remap = false)
    private void kerria$close(CallbackInfo ci) {
        if (kerria$cache != null) {
            kerria$cache.delete();
            kerria$cache = null;
        }
        if (kerria$pbo != 0) {
            // Deletion is queued through Kerria.runOnRenderThread instead of being called directly
            // here.
            Kerria.runOnRenderThread(new DeferredRenderCall<>(GL15C::glDeleteBuffers, kerria$pbo));
            kerria$pbo = 0;
        }
    }
}

/*
 * Binds a consumer to one argument as a RenderCall, so that a single-argument action can be queued
 * and applied later by execute.
 */
package me.decce.kerria;

import com.mojang.blaze3d.pipeline.RenderCall;

import java.util.function.Consumer;

public record DeferredRenderCall<T>(Consumer<T> call, T value) implements RenderCall {
    @Override
    public void execute() {
        call.accept(value);
    }
}

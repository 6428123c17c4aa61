// Stand-in for Minecraft's render call.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
    void execute();
}

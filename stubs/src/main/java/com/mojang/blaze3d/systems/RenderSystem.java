// Stand-in for Minecraft's render system.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RenderSystem {
    public static final Queue<RenderCall> QUEUE = new ConcurrentLinkedQueue<>();
    public static Thread renderThread;

    public static boolean isOnRenderThread() { return Thread.currentThread() == renderThread; }
    public static void recordRenderCall(RenderCall call) { QUEUE.add(call); }

    public static void replayQueue() {
        while (!QUEUE.isEmpty()) {
            QUEUE.poll().execute();
        }
    }
}

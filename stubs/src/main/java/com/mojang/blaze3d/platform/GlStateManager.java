// Stand-in for Minecraft's GL state (Forge names).
package com.mojang.blaze3d.platform;

public class GlStateManager extends net.minecraft.class_4493 {
    public static void m_84522_(int name, int value) { method_22067(name, value); }
}

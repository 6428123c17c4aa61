// Stand-in for Minecraft's window: hidden, its GL context current on the render thread.
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public class Window {
    public Window() {
        glfwInit();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwMakeContextCurrent(glfwCreateWindow(64, 64, "Minecraft", 0, 0));
        org.lwjgl.opengl.GL.createCapabilities();
        com.mojang.blaze3d.systems.RenderSystem.renderThread = Thread.currentThread();
    }
}

/*
 * Static helpers that build a chat Component from a string, each delegating to one Component
 * factory.
 */
package me.decce.kerria;

import net.minecraft.network.chat.Component;

public class VersionCompatUtils {
    public static Component literal(String text) {
        return Component.m_237113_(text);
    }

    public static Component translatable(String key) {
        return Component.m_237115_(key);
    }
}

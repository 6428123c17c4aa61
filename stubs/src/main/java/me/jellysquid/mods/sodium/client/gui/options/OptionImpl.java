// Stand-in for Embeddium's option.
package me.jellysquid.mods.sodium.client.gui.options;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

/**
 * Sodium builds these through createBuilder instead.
 */
public record OptionImpl<T>(Component name, Component tooltip, T value, Consumer<T> binding) {
}

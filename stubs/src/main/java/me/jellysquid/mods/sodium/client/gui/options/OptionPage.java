// Stand-in for Embeddium's option page.
package me.jellysquid.mods.sodium.client.gui.options;

import java.util.List;
import net.minecraft.network.chat.Component;

public class OptionPage {
    public final Component name;
    public final List<OptionImpl<?>> options;

    /**
     * Sodium's pages hold option groups instead.
     */
    public OptionPage(Component name, List<OptionImpl<?>> options) {
        this.name = name;
        this.options = options;
    }
}

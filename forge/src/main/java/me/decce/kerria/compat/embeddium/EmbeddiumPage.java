/*
 * Builds an Embeddium options page titled Kerria with one boolean option. The option shows the
 * switch's value as read when the page is built, and saves changes through setEnabled.
 */
package me.decce.kerria.compat.embeddium;

import static me.decce.kerria.VersionCompatUtils.*;

import java.util.List;

import me.decce.kerria.Kerria;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

public class EmbeddiumPage extends OptionPage {
    public EmbeddiumPage() {
        super(literal("Kerria"), List.of(new OptionImpl<>(translatable("kerria.options.enabled"),
                translatable("kerria.options.enabled.tooltip"), Kerria.enabled, Kerria::setEnabled)));
    }
}

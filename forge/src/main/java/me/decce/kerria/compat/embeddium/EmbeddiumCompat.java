package me.decce.kerria.compat.embeddium;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;

public class EmbeddiumCompat {
    /**
     * Contributes a page by adding to the event's own page list; nothing is returned.
     */
    public static void onSodiumPagesRegister(OptionGUIConstructionEvent event) {
        List<OptionPage> pages = event.getPages();
        pages.add(new EmbeddiumPage());
    }
}

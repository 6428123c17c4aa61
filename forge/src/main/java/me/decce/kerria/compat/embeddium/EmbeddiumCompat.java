/*
 * Supplies a handler that adds one EmbeddiumPage to the option pages Embeddium collects while
 * building its options screen.
 */
package me.decce.kerria.compat.embeddium;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;

public class EmbeddiumCompat {
    public static void onSodiumPagesRegister(OptionGUIConstructionEvent event) {
        event.getPages().add(new EmbeddiumPage());
    }
}

// Stand-in for Embeddium's option page event.
package org.embeddedt.embeddium.api;

import java.util.*;
import java.util.function.Consumer;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

public record OptionGUIConstructionEvent(List<OptionPage> getPages) {
    public static final Bus BUS = new Bus();

    public static class Bus extends ArrayList<Consumer<OptionGUIConstructionEvent>> {
        public void addListener(Consumer<OptionGUIConstructionEvent> listener) { add(listener); }
        public void post(OptionGUIConstructionEvent event) { forEach(listener -> listener.accept(event)); }
    }
}

// Stand-in for Fabric API: an event that keeps its listeners for the host to fire.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host: calls every listener, in the order they were registered. */
    public void fire(Consumer<T> call) {
        List.copyOf(listeners).forEach(call);
    }
}

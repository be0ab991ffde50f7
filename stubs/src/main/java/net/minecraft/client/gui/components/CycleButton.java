// Stand-in for Minecraft: a button that steps through values and reads "label: value".
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, Function<T, Component> valueText,
                        List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.valueText = valueText;
        this.values = values;
        this.onValueChange = onValueChange;
        show(value);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, T initial) {
        return new Builder<>(valueText, initial);
    }

    /** Moves to the next value, wrapping around, and tells the listener. */
    @Override
    public void onClick() {
        // This always steps forward. In the game, a Shift-click steps back instead.
        show(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.onValueChange(this, value);
    }

    private void show(T value) {
        this.value = value;
        setMessage(label.copy().append(": ").append(valueText.apply(value)));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final Function<T, Component> valueText;
        private final T initial;
        private List<T> values = List.of();

        private Builder(Function<T, Component> valueText, T initial) {
            this.valueText = valueText;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return withValues(Arrays.asList(values));
        }

        public Builder<T> withValues(List<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, valueText, values, initial, onValueChange);
        }
    }
}

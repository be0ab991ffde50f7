// Stand-in for Minecraft: a checkbox that reports each change.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;
    private final OnValueChange onValueChange;

    private Checkbox(int x, int y, int width, Component message, boolean selected, OnValueChange onValueChange) {
        super(x, y, width, 20, message);
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    public static Builder builder(Component message, Font font) {
        return new Builder(message);
    }

    @Override
    public void onClick() {
        selected = !selected;
        if (onValueChange != null) {
            onValueChange.onValueChange(this, selected);
        }
    }

    @Override
    protected String value() {
        return Boolean.toString(selected);
    }

    public interface OnValueChange {
        void onValueChange(Checkbox box, boolean selected);
    }

    public static final class Builder {
        private final Component message;
        private int x;
        private int y;
        private int maxWidth = 150;
        private boolean selected;
        private OnValueChange onValueChange;

        private Builder(Component message) {
            this.message = message;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            this.onValueChange = onValueChange;
            return this;
        }

        public Checkbox build() {
            // The width here is the given maximum. The game sizes a checkbox to its box and text,
            // with that maximum as the cap.
            return new Checkbox(x, y, maxWidth, message, selected, onValueChange);
        }
    }
}

// Stand-in for Minecraft: a one-line text box.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** The hint shows only while the box is empty, which the stand-in does not draw. */
    public void setHint(Component hint) {
    }

    public void setMaxLength(int maxLength) {
        // A longer current value stays here; Minecraft cuts it to the new length.
        this.maxLength = maxLength;
    }

    /** Cuts the text to the maximum length and tells the responder, as typing does. */
    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) {
            responder.accept(this.value);
        }
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public void onClick() {
    }

    @Override
    protected String value() {
        return value;
    }
}

// Stand-in for Minecraft: the shared base of the widgets.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Bounds only; Minecraft also requires the widget to be active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click on the active widget. */
    public abstract void onClick();

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    /** Host: the value the widget holds, or null where its text says it all. */
    protected String value() {
        return null;
    }

    /** Host: one line for the widget: kind, text, value, inactive, and its top left corner. */
    public String describe() {
        String value = value();
        return "widget " + getClass().getSimpleName() + " \"" + message.getString() + "\""
                + (value == null ? "" : " value=\"" + value + "\"")
                + (active ? "" : " inactive")
                + " at " + x + "," + y;
    }
}

// Stand-in for Minecraft: no pixels; keeps the texts and widgets drawn, with x, y, and the tooltip.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final List<String> drawn = new ArrayList<>();
    private List<Component> tooltip = List.of();
    private int[] scissor;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void outline(int x, int y, int width, int height, int color) {
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // Text outside the scissor rectangle is clipped away, as the game clips it.
        if (scissor == null || (y >= scissor[1] && y < scissor[3])) {
            drawn.add("text \"" + text + "\" at " + x + "," + y);
        }
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        // This replaces the earlier rectangle; the game stacks nested ones and intersects them.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void disableScissor() {
        scissor = null;
    }

    public void item(ItemStack stack, int x, int y) {
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = List.copyOf(lines);
    }

    /** Host: records a widget drawn by its screen. */
    public void widget(AbstractWidget widget) {
        drawn.add(widget.describe());
    }

    /** Host: what was drawn, one line each, in drawing order. */
    public List<String> drawn() {
        return drawn;
    }

    /** Host: the tooltip asked for while drawing, or an empty list. */
    public List<Component> tooltip() {
        return tooltip;
    }
}

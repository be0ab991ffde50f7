/*
 * Shows a fixed-size centred dialog with a title, a prompt and one text field, reporting the
 * trimmed text to a callback. Enter or the confirm button calls submit, which ignores blank text
 * and otherwise passes the value to onSubmit and then shows the parent screen again. Cancel and
 * Escape return to the parent without calling the callback.
 */
package com.pelnonix.hotbar.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** Small text-entry dialog used for saving and renaming presets. */
final class TextInputScreen extends Screen {
    private static final int PANEL_W = 260;
    private static final int PANEL_H = 104;
    private static final int BG_PANEL = 0xF0141720;
    private static final int BORDER = 0xFF3A4658;
    private static final int TEXT = 0xFFE7ECF4;
    private static final int TEXT_DIM = 0xFF9AA8BA;
    private static final int ACCENT = 0xFF64D2FF;

    private final Screen parent;
    private final Component prompt;
    private final String initialValue;
    private final Consumer<String> onSubmit;
    private EditBox input;
    private Button confirmButton;

    TextInputScreen(Screen parent, Component title, Component prompt, String initialValue, Consumer<String> onSubmit) {
        super(title);
        this.parent = Objects.requireNonNull(parent);
        this.prompt = Objects.requireNonNull(prompt);
        // A null initial value is treated as an empty field.
        this.initialValue = initialValue == null ? "" : initialValue;
        this.onSubmit = Objects.requireNonNull(onSubmit);
    }

    @Override
    protected void init() {
        int x = panelX();
        int y = panelY();
        input = new EditBox(font, x + 12, y + 43, PANEL_W - 24, 18, prompt);
        input.setMaxLength(48);
        input.setValue(initialValue);
        // Confirm is enabled only while the trimmed text is non-empty. confirmButton is still null
        // when this responder is attached, hence the check.
        input.setResponder(value -> {
            if (confirmButton != null) {
                confirmButton.active = value != null && !value.trim().isEmpty();
            }
        });
        addRenderableWidget(input);

        confirmButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.confirm"),
                        button -> submit())
                .bounds(x + PANEL_W - 154, y + PANEL_H - 28, 68, 18)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.cancel"), button -> onClose())
                .bounds(x + PANEL_W - 80, y + PANEL_H - 28, 68, 18)
                .build());

        // Sets the initial state explicitly, because the responder was attached after setValue and
        // so did not fire for the starting text.
        confirmButton.active = !input.getValue().trim().isEmpty();
        setInitialFocus(input);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = panelX();
        int y = panelY();
        graphics.fill(x, y, x + PANEL_W, y + PANEL_H, BG_PANEL);
        graphics.outline(x, y, PANEL_W, PANEL_H, BORDER);
        graphics.text(font, title, x + 12, y + 11, ACCENT, false);
        graphics.text(font, prompt, x + 12, y + 29, TEXT_DIM, false);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Enter submits even while confirm is disabled; submit itself ignores blank input.
        if (event.key() == InputConstants.KEY_RETURN || event.key() == InputConstants.KEY_NUMPADENTER) {
            submit();
            return true;
        }
        return super.keyPressed(event);
    }

    private void submit() {
        String value = input == null ? "" : input.getValue().trim();
        if (value.isEmpty()) {
            return;
        }
        // The callback runs before the parent screen is shown again, so the parent can refresh its
        // state first.
        onSubmit.accept(value);
        minecraft.setScreen(parent);
    }

    @Override
    public void onClose() {
        // Returns to the parent instead of closing every screen, which is also what Escape
        // triggers.
        minecraft.setScreen(parent);
    }

    private int panelX() {
        // Centred in the window, but never closer than 8 pixels to the top-left edge on small
        // windows.
        return Math.max(8, (width - PANEL_W) / 2);
    }

    private int panelY() {
        return Math.max(8, (height - PANEL_H) / 2);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}

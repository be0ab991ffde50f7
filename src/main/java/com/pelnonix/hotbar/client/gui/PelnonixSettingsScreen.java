/*
 * Three-page settings screen opened from the preset list. It draws a panel inset from the window
 * edges and places one option widget per row. Every option change goes through update, which
 * copies the config, mutates the copy, applies it through ClientConfigHolder, pushes the preset
 * limit to the preset manager and reloads presets if the storage mode changed. It then replaces
 * itself with a fresh screen on the same page, so all widgets are rebuilt from the new values.
 * Page buttons also build new instances, and closing refreshes the parent before returning to it.
 */
package com.pelnonix.hotbar.client.gui;

import com.pelnonix.hotbar.client.PelnonixHotbarClient;
import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.config.PelnonixConfigData;
import com.pelnonix.hotbar.config.SortMode;
import com.pelnonix.hotbar.config.StorageMode;
import com.pelnonix.hotbar.preset.PresetCategory;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PelnonixSettingsScreen extends Screen {
    /**
     * Colours are packed ARGB; the panel background has alpha 0xF0 and is slightly translucent,
     * while the text and border colours are opaque.
     */
    private static final int BG_PANEL = 0xF0141720;
    private static final int BORDER = 0xFF3A4658;
    private static final int TEXT = 0xFFE7ECF4;
    private static final int TEXT_DIM = 0xFF9AA8BA;
    private static final int ACCENT = 0xFF64D2FF;

    private static final int BUTTON_H = 20;

    private final PresetListScreen parent;
    private final int page;

    public PelnonixSettingsScreen(PresetListScreen parent) {
        this(parent, 0);
    }

    private PelnonixSettingsScreen(PresetListScreen parent, int page) {
        super(Component.translatable("pelnonix-hotbar.settings.title"));
        this.parent = parent;
        // floorMod wraps in both directions, so previous from page 0 gives floorMod(-1, 3) = 2 and
        // next from page 2 gives floorMod(3, 3) = 0.
        this.page = Math.floorMod(page, 3);
    }

    @Override
    protected void init() {
        int px = panelX();
        int py = panelY();
        int pw = panelWidth();
        // Rows start 42 px below the panel top, under the title at +10 and the page subtitle at
        // +26; each row then steps 24 px, which is a 20 px widget plus a 4 px gap.
        int y = py + 42;
        PelnonixConfigData c = ClientConfigHolder.get();
        if (page == 0) {
            addBoolean(y, "pelnonix-hotbar.option.include_inventory", c.includeInventory, value -> update(cfg -> cfg.includeInventory = value));
            y += 24;
            // The stepper clamps on its own: pressing minus at 3 sends max(3, 2) = 3, which still
            // runs update and rebuilds the screen.
            addStepper(y, "pelnonix-hotbar.option.max_presets", c.maxPresets, 3, 512, 1, value -> update(cfg -> cfg.maxPresets = value));
            y += 24;
            addCategoryCycle(y, c.defaultCategory);
            y += 24;
            addSortCycle(y, c.sortMode);
            y += 24;
            addScaleStepper(y, c.uiScale);
        } else if (page == 1) {
            addBoolean(y, "pelnonix-hotbar.option.show_warnings", c.showMissingWarnings, value -> update(cfg -> cfg.showMissingWarnings = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.hud_feedback", c.hudFeedback, value -> update(cfg -> cfg.hudFeedback = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.chat_feedback", c.chatFeedback, value -> update(cfg -> cfg.chatFeedback = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.sound_feedback", c.soundFeedback, value -> update(cfg -> cfg.soundFeedback = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.animate_ui", c.animateUi, value -> update(cfg -> cfg.animateUi = value));
        } else {
            addStorageCycle(y, c.storageMode);
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.backup_on_save", c.backupOnSave, value -> update(cfg -> cfg.backupOnSave = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.auto_save", c.autoSaveOnExit, value -> update(cfg -> cfg.autoSaveOnExit = value));
            y += 24;
            addBoolean(y, "pelnonix-hotbar.option.confirm_destructive", c.confirmDestructive, value -> update(cfg -> cfg.confirmDestructive = value));
        }

        // The page buttons sit 30 px above the panel bottom, so the 20 px buttons leave a 10 px
        // margin below them.
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.previous_page"), b -> minecraft.setScreen(new PelnonixSettingsScreen(parent, page - 1)))
                .bounds(px + 10, py + panelHeight() - 30, 82, BUTTON_H)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.next_page"), b -> minecraft.setScreen(new PelnonixSettingsScreen(parent, page + 1)))
                .bounds(px + 98, py + panelHeight() - 30, 82, BUTTON_H)
                .build());
        // Right-aligned: it starts at pw - 88 and is 78 px wide, so it ends 10 px inside the
        // panel's right edge.
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.close"), b -> onClose())
                .bounds(px + pw - 88, py + panelHeight() - 30, 78, BUTTON_H)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int px = panelX();
        int py = panelY();
        int pw = panelWidth();
        int ph = panelHeight();
        // The panel is filled before super runs, so the widgets added in init draw on top of it.
        graphics.fill(px, py, px + pw, py + ph, BG_PANEL);
        graphics.outline(px, py, pw, ph, BORDER);
        graphics.text(font, title, px + 12, py + 10, ACCENT, false);
        graphics.text(font, Component.translatable(pageTitleKey()), px + 12, py + 26, TEXT_DIM, false);
        // The page counter is shown 1-based, so page index 1 reads as 2 of 3.
        graphics.text(font, Component.translatable("pelnonix-hotbar.settings.page", page + 1, 3), px + pw - 54, py + 26, TEXT_DIM, false);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void addBoolean(int y, String labelKey, boolean value, Consumer<Boolean> setter) {
        int px = panelX();
        int pw = panelWidth();
        // The label width is capped at the panel width minus 12 px of padding on each side.
        addRenderableWidget(Checkbox.builder(Component.translatable(labelKey), font)
                .pos(px + 12, y)
                .maxWidth(pw - 24)
                .selected(value)
                .onValueChange((box, selected) -> setter.accept(selected))
                .build());
    }

    private void addStepper(int y, String labelKey, int value, int min, int max, int step, Consumer<Integer> setter) {
        int px = panelX();
        int pw = panelWidth();
        addRowLabel(y, labelKey);
        // Each click works from the value captured when the screen was built. That value stays
        // current because update replaces the screen after every change.
        addRenderableWidget(Button.builder(Component.literal("-"), b -> setter.accept(Math.max(min, value - step)))
                .bounds(px + pw - 112, y, 26, BUTTON_H)
                .build());
        // A button with an empty action shows the number; it is made inactive so it draws greyed
        // and can't be clicked.
        Button valueButton = addRenderableWidget(Button.builder(Component.literal(Integer.toString(value)), b -> {
        }).bounds(px + pw - 82, y, 48, BUTTON_H).build());
        valueButton.active = false;
        addRenderableWidget(Button.builder(Component.literal("+"), b -> setter.accept(Math.min(max, value + step)))
                .bounds(px + pw - 30, y, 20, BUTTON_H)
                .build());
    }

    private void addScaleStepper(int y, double value) {
        int px = panelX();
        int pw = panelWidth();
        addRowLabel(y, "pelnonix-hotbar.option.ui_scale");
        // The step reads cfg.uiScale from the fresh copy and rounds to one decimal to remove
        // floating-point drift. For example, 0.7 + 0.1 gives 0.7999999999999999, times 10 rounds
        // to 8, and the result is stored as 0.8. The result is clamped to at least 0.5.
        addRenderableWidget(Button.builder(Component.literal("-"), b -> update(cfg -> cfg.uiScale = Math.max(0.5D, Math.round((cfg.uiScale - 0.1D) * 10.0D) / 10.0D)))
                .bounds(px + pw - 112, y, 26, BUTTON_H)
                .build());
        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale is.
        Button valueButton = addRenderableWidget(Button.builder(Component.literal(String.format(Locale.ROOT, "%.1f", value)), b -> {
        }).bounds(px + pw - 82, y, 48, BUTTON_H).build());
        valueButton.active = false;
        // The upper bound is 2.5; pressing plus at 2.5 rounds to 2.6 and is clamped back to 2.5.
        addRenderableWidget(Button.builder(Component.literal("+"), b -> update(cfg -> cfg.uiScale = Math.min(2.5D, Math.round((cfg.uiScale + 0.1D) * 10.0D) / 10.0D)))
                .bounds(px + pw - 30, y, 20, BUTTON_H)
                .build());
    }

    private void addStorageCycle(int y, StorageMode storageMode) {
        int px = panelX();
        int pw = panelWidth();
        // The cycle starts at the current mode and steps through every StorageMode constant in
        // declaration order.
        addRenderableWidget(CycleButton.builder(this::storageLabel, storageMode)
                .withValues(StorageMode.values())
                .create(px + 12, y, pw - 24, BUTTON_H, Component.translatable("pelnonix-hotbar.option.storage_mode"),
                        (button, value) -> update(cfg -> cfg.storageMode = value)));
    }

    private void addSortCycle(int y, SortMode sortMode) {
        int px = panelX();
        int pw = panelWidth();
        addRenderableWidget(CycleButton.builder(this::sortLabel, sortMode)
                .withValues(SortMode.values())
                .create(px + 12, y, pw - 24, BUTTON_H, Component.translatable("pelnonix-hotbar.option.sort_mode"),
                        (button, value) -> update(cfg -> cfg.sortMode = value)));
    }

    private void addCategoryCycle(int y, PresetCategory category) {
        int px = panelX();
        int pw = panelWidth();
        // Each category supplies its own translation key for its label.
        addRenderableWidget(CycleButton.builder(value -> Component.translatable(value.translationKey()), category)
                .withValues(Arrays.asList(PresetCategory.values()))
                .create(px + 12, y, pw - 24, BUTTON_H, Component.translatable("pelnonix-hotbar.option.default_category"),
                        (button, value) -> update(cfg -> cfg.defaultCategory = value)));
    }

    private Component storageLabel(StorageMode mode) {
        // Any mode other than PER_WORLD is labelled as global.
        return Component.translatable(mode == StorageMode.PER_WORLD ? "pelnonix-hotbar.option.storage_mode.per_world"
                : "pelnonix-hotbar.option.storage_mode.global");
    }

    private Component sortLabel(SortMode mode) {
        // The key is built from the lowercased enum name, so each SortMode constant needs a
        // matching key in the language file, or the raw key is shown.
        return Component.translatable("pelnonix-hotbar.option.sort_mode." + mode.name().toLowerCase(Locale.ROOT));
    }

    // A disabled button serves as the row label.
    private void addRowLabel(int y, String labelKey) {
        Button label = addRenderableWidget(Button.builder(Component.translatable(labelKey), b -> {
        }).bounds(panelX() + 12, y, Math.max(80, panelWidth() - 132), BUTTON_H).build());
        label.active = false;
    }

    private void update(Consumer<PelnonixConfigData> mutator) {
        // Working on a copy means the holder's current object is not changed here; it is replaced
        // only through apply.
        PelnonixConfigData next = ClientConfigHolder.get().copy();
        // The old mode is captured before the mutation so that a storage-mode change can be
        // detected after apply.
        StorageMode oldStorageMode = next.storageMode;
        mutator.accept(next);
        ClientConfigHolder.apply(next);
        // The limit is pushed on every update, not only when maxPresets changed, and it reads the
        // value as applied by the holder.
        PelnonixHotbarClient.presets().manager().setMaxPresets(ClientConfigHolder.get().maxPresets);
        // Presets reload only when the storage mode changed, because the mode decides where
        // presets are read from.
        if (oldStorageMode != ClientConfigHolder.get().storageMode) PelnonixHotbarClient.presets().reload();
        // A fresh screen on the same page rebuilds every widget, including the values captured by
        // the steppers, from the new config.
        minecraft.setScreen(new PelnonixSettingsScreen(parent, page));
    }

    private String pageTitleKey() {
        return switch (page) {
            case 1 -> "pelnonix-hotbar.settings.display";
            case 2 -> "pelnonix-hotbar.settings.storage";
            default -> "pelnonix-hotbar.settings.general";
        };
    }

    @Override
    public void onClose() {
        // The parent is refreshed before it is shown again, since settings changed here may affect
        // what it lists.
        parent.refreshAfterDialog();
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The screen does not pause the game while it is open.
        return false;
    }

    private int panelX() {
        // The margin is width / 18 clamped to 8–18 px; for example, width 240 gives 13, and width
        // 480 gives 26, clamped to 18.
        return Math.max(8, Math.min(18, width / 18));
    }

    private int panelY() {
        return Math.max(8, Math.min(18, height / 18));
    }

    private int panelWidth() {
        // Subtracting the margin on both sides centres the panel; width 480 gives 480 - 36 = 444.
        return width - panelX() * 2;
    }

    private int panelHeight() {
        return height - panelY() * 2;
    }
}

/*
 * Builds the full-window preset menu: a search box, a scrollable list of the client's presets
 * sorted by the configured sort mode and filtered by name, and two rows of action buttons. init
 * lays out widgets from the panel geometry helpers and then calls rebuildList, which caches the
 * filtered list in visiblePresets and re-clamps scrolling. Each frame draws rows from that cache,
 * shifted by scrollOffset. The selection is kept only as a preset id and looked up again through
 * the manager on every use, so a preset that has been deleted stops counting as selected. Actions
 * that change presets finish by rebuilding the list and refreshing which buttons are enabled.
 */
package com.pelnonix.hotbar.client.gui;

import com.pelnonix.hotbar.PelnonixLog;
import com.pelnonix.hotbar.client.PelnonixHotbarClient;
import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.client.preset.ClientPresetManager;
import com.pelnonix.hotbar.client.util.InventoryHelper;
import com.pelnonix.hotbar.preset.ItemEntry;
import com.pelnonix.hotbar.preset.Preset;
import com.pelnonix.hotbar.preset.PresetManager;
import com.pelnonix.hotbar.preset.PresetStorage;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** The preset menu: search, a scrollable preset list and the action row. */
public class PresetListScreen extends Screen {
    /**
     * Vertical layout sizes in GUI pixels. listTop and listBottom derive the list area from
     * TITLE_HEIGHT, SEARCH_HEIGHT and BOTTOM_HEIGHT. ROW_HEIGHT is used for drawing, scrolling and
     * hit-testing alike, so changing it keeps all three in step.
     */
    private static final int PANEL_MARGIN = 12;
    private static final int TITLE_HEIGHT = 26;
    private static final int SEARCH_HEIGHT = 18;
    private static final int ROW_HEIGHT = 32;
    private static final int BOTTOM_HEIGHT = 58;
    private static final int BUTTON_HEIGHT = 18;

    /**
     * Colours are packed ARGB. The panel background has a high alpha that is below fully opaque,
     * so it is slightly translucent, while the row colours are opaque.
     */
    private static final int BG_PANEL = 0xE6141720;
    private static final int BG_ROW = 0xFF202633;
    private static final int BG_ROW_HOVER = 0xFF2A3445;
    private static final int BG_ROW_SELECTED = 0xFF263B4A;
    private static final int BORDER = 0xFF3A4658;
    private static final int TEXT = 0xFFE7ECF4;
    private static final int TEXT_DIM = 0xFF9AA8BA;
    private static final int TEXT_MUTED = 0xFF738196;
    private static final int ACCENT = 0xFF64D2FF;
    private static final int GOOD = 0xFF7DDE9B;
    private static final int WARN = 0xFFFFC857;
    private static final int DANGER = 0xFFFF6B6B;

    private EditBox search;
    private Button loadButton;
    private Button renameButton;
    private Button duplicateButton;
    private Button deleteButton;
    private Button favoriteButton;

    /**
     * Immutable snapshot of the sorted, filtered presets, replaced by rebuildList. Row indices in
     * drawContent and hoveredRow refer to this list, not to the manager.
     */
    private List<Preset> visiblePresets = List.of();
    /**
     * Raw search text, kept on the screen rather than in the widget, so that init can restore it
     * into the new search box when widgets are rebuilt.
     */
    private String filter = "";
    /**
     * Id of the selected preset, or null when nothing is selected. It may name a preset that the
     * filter currently hides.
     */
    private String selectedId;
    /**
     * Pixel offset of the list, always clamped to 0..maxScroll. maxScroll is 0 when every row
     * fits.
     */
    private int scrollOffset;
    private int maxScroll;

    public PresetListScreen() {
        super(Component.translatable("pelnonix-hotbar.menu.title"));
    }

    @Override
    protected void init() {
        int px = panelX();
        int py = panelY();
        int pw = panelWidth();
        int ph = panelHeight();

        // Close button in the top-right corner. drawContent leaves 40 pixels there when
        // right-aligning the preset count.
        addRenderableWidget(Button.builder(Component.literal("X"), button -> onClose())
                .bounds(px + pw - 34, py + 5, 24, BUTTON_HEIGHT)
                .build());

        search = new EditBox(font, px + 10, py + TITLE_HEIGHT + 3, pw - 20, BUTTON_HEIGHT,
                Component.translatable("pelnonix-hotbar.menu.search"));
        search.setHint(Component.translatable("pelnonix-hotbar.menu.search"));
        search.setMaxLength(48);
        // The value is set before the responder is attached, so restoring the filter does not
        // trigger a rebuild here; rebuildList runs once at the end of init instead.
        search.setValue(filter);
        // Every keystroke refilters the list and re-clamps the scroll, because a shorter list can
        // lower maxScroll.
        search.setResponder(value -> {
            filter = value == null ? "" : value;
            rebuildList();
        });
        addRenderableWidget(search);

        // The first button row starts 8 pixels into the bottom band, and the second row sits one
        // button height plus a 4-pixel gap below it.
        int y1 = py + ph - BOTTOM_HEIGHT + 8;
        int y2 = y1 + BUTTON_HEIGHT + 4;
        int x = px + 10;
        // Five buttons share the row: 20 pixels of side padding plus 16 for four 4-pixel gaps,
        // with a minimum of 48. For example, pw 400 gives (400-36)/5 = 72.
        int w = Math.max(48, (pw - 20 - 16) / 5);

        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.save"),
                        button -> openSaveDialog())
                .bounds(x, y1, w, BUTTON_HEIGHT).build());
        loadButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.load"),
                        button -> loadSelected())
                .bounds(x + w + 4, y1, w, BUTTON_HEIGHT).build());
        renameButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.rename"),
                        button -> openRenameDialog())
                .bounds(x + (w + 4) * 2, y1, w, BUTTON_HEIGHT).build());
        duplicateButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.duplicate"),
                        button -> duplicateSelected())
                .bounds(x + (w + 4) * 3, y1, w, BUTTON_HEIGHT).build());
        deleteButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.delete"),
                        button -> deleteSelected())
                .bounds(x + (w + 4) * 4, y1, w, BUTTON_HEIGHT).build());

        // The second row holds four buttons with three gaps (12 pixels), with a minimum of 58. For
        // example, pw 400 gives 368/4 = 92.
        int w2 = Math.max(58, (pw - 20 - 12) / 4);
        favoriteButton = addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.favorite"),
                        button -> toggleFavorite())
                .bounds(x, y2, w2, BUTTON_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.import"),
                        button -> importPresets())
                .bounds(x + w2 + 4, y2, w2, BUTTON_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.export"),
                        button -> exportPresets())
                .bounds(x + (w2 + 4) * 2, y2, w2, BUTTON_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.translatable("pelnonix-hotbar.button.settings"),
                        button -> minecraft.setScreen(new PelnonixSettingsScreen(this)))
                .bounds(x + (w2 + 4) * 3, y2, w2, BUTTON_HEIGHT).build());

        // Runs after all buttons exist, so updateActionButtons can set their active state. It also
        // recomputes maxScroll for the current window size.
        rebuildList();
        updateActionButtons();
        setInitialFocus(search);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Panel and rows are drawn before super, so the widgets appear on top of them. The tooltip
        // is queued last for the row under the cursor.
        drawContent(graphics, mouseX, mouseY);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        HoveredRow hovered = hoveredRow(mouseX, mouseY);
        if (hovered != null) {
            graphics.setComponentTooltipForNextFrame(font, tooltip(hovered.preset()), mouseX, mouseY);
        }
    }

    private void drawContent(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        int px = panelX();
        int py = panelY();
        int pw = panelWidth();
        int ph = panelHeight();

        fillPanel(g, px, py, pw, ph, BG_PANEL);
        g.outline(px, py, pw, ph, BORDER);
        g.text(font, title, px + 12, py + 10, ACCENT, false);

        ClientPresetManager presets = PelnonixHotbarClient.presets();
        // Shows the total number of stored presets against the maximum, independent of the search
        // filter.
        Component count = Component.translatable("pelnonix-hotbar.menu.count", presets.count(), presets.maxPresets());
        // Right-aligned, with 40 pixels kept free for the close button.
        g.text(font, count, px + pw - 40 - font.width(count), py + 10, TEXT_DIM, false);

        int listTop = listTop();
        int listBottom = listBottom();
        // Thin separator lines just above and below the list area.
        g.fill(px + 10, listTop - 5, px + pw - 10, listTop - 4, BORDER);
        g.fill(px + 10, listBottom + 3, px + pw - 10, listBottom + 4, BORDER);

        // The empty message differs depending on whether a search is active. The early return
        // skips both the scissor region and the scrollbar.
        if (visiblePresets.isEmpty()) {
            Component empty = filter.isBlank()
                    ? Component.translatable("pelnonix-hotbar.menu.empty.short")
                    : Component.translatable("pelnonix-hotbar.menu.empty.search", filter);
            g.centeredText(font, empty, px + pw / 2, listTop + Math.max(8, (listBottom - listTop) / 2), TEXT_MUTED);
            return;
        }

        // Clips rows that are partly scrolled out of view so they do not draw over the search box
        // or the buttons.
        g.enableScissor(px + 8, listTop, px + pw - 8, listBottom);
        int rowWidth = pw - 20;
        for (int i = 0; i < visiblePresets.size(); i++) {
            // Each row's top edge is its list position minus the scroll offset. Rows lying wholly
            // above or below the list are skipped.
            int y = listTop + i * ROW_HEIGHT - scrollOffset;
            if (y + ROW_HEIGHT < listTop || y > listBottom) {
                continue;
            }
            drawRow(g, visiblePresets.get(i), px + 10, y, rowWidth, mouseX, mouseY);
        }
        g.disableScissor();

        if (maxScroll > 0) {
            int trackX = px + pw - 7;
            int trackHeight = listBottom - listTop;
            // Thumb length is trackHeight squared divided by the content height, with a minimum of
            // 18. For example, a 200-pixel track and 20 rows (640 pixels) give 40000/640 = 62.
            int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, visiblePresets.size() * ROW_HEIGHT));
            // Thumb position scales with scrollOffset/maxScroll. With the example above, maxScroll
            // is 440; an offset of 220 gives (200-62)*220/440 = 69 pixels below listTop.
            int thumbY = listTop + (trackHeight - thumbHeight) * scrollOffset / maxScroll;
            g.fill(trackX, listTop, trackX + 2, listBottom, 0x663A4658);
            g.fill(trackX - 1, thumbY, trackX + 3, thumbY + thumbHeight, ACCENT);
        }
    }

    private void drawRow(GuiGraphicsExtractor g, Preset preset, int x, int y, int w, int mouseX, int mouseY) {
        // Hover is tested per row from its drawn rectangle, separately from hoveredRow, which
        // works from row indices.
        boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + ROW_HEIGHT;
        boolean selected = preset.id().equals(selectedId);
        // The selected style wins over hover. Each background stops 3 pixels short of ROW_HEIGHT,
        // leaving a gap between rows.
        int bg = selected ? BG_ROW_SELECTED : hovered ? BG_ROW_HOVER : BG_ROW;
        g.fill(x, y, x + w, y + ROW_HEIGHT - 3, bg);
        if (selected) {
            g.outline(x, y, w, ROW_HEIGHT - 3, ACCENT);
        }
        // Favourites get a 3-pixel stripe on the left edge of the row.
        if (preset.favorite()) {
            g.fill(x, y, x + 3, y + ROW_HEIGHT - 3, WARN);
        }

        int iconX = x + 8;
        int iconY = y + 6;
        // Previews at most the first five entries, 18 pixels apart. An entry whose stack is empty
        // leaves its slot blank instead of shifting later icons left.
        int previewLimit = Math.min(5, preset.entries().size());
        for (int i = 0; i < previewLimit; i++) {
            ItemEntry entry = preset.entries().get(i);
            ItemStack stack = InventoryHelper.stackFor(entry.itemId(), entry.count());
            if (!stack.isEmpty()) {
                g.item(stack, iconX + i * 18, iconY);
                // Item decorations (such as the count overlay) are drawn only for stacks of more
                // than one.
                if (entry.count() > 1) {
                    g.itemDecorations(font, stack, iconX + i * 18, iconY);
                }
            }
        }

        // The name starts after the preview slots. At least one slot is reserved even for an empty
        // preset; for example, 3 entries gives iconX + 54 + 8.
        int nameX = iconX + Math.max(1, previewLimit) * 18 + 8;
        int rightMetaWidth = 104;
        // The name gets the row width minus the icons and the 104-pixel detail column, but never
        // less than 40 pixels before it is cut with an ellipsis.
        String name = fit(preset.name(), Math.max(40, w - (nameX - x) - rightMetaWidth));
        g.text(font, name, nameX, y + 7, TEXT, false);
        Component detail = Component.translatable("pelnonix-hotbar.preset.row_detail",
                preset.itemCount(), Component.translatable(preset.scope().translationKey()));
        g.text(font, fit(detail.getString(), rightMetaWidth), x + w - rightMetaWidth, y + 7, TEXT_DIM, false);

        String category = preset.category().translationKey();
        Component bottom = Component.translatable(category);
        // The category line is shown in green once the preset has been used at least once, and
        // muted otherwise.
        int color = preset.useCount() > 0 ? GOOD : TEXT_MUTED;
        g.text(font, fit(bottom.getString(), w - 20), nameX, y + 19, color, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets get the click first, so button and search-box clicks never select rows.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        HoveredRow row = hoveredRow((int) event.x(), (int) event.y());
        if (row == null) {
            return false;
        }
        // Any click on a row selects it before acting. A left double-click also loads the preset,
        // a right click toggles favourite, and the click is consumed in every case.
        selectedId = row.preset().id();
        updateActionButtons();
        if (event.button() == 0 && doubleClick) {
            loadSelected();
        } else if (event.button() == 1) {
            toggleFavorite();
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Only scrolls while the cursor is over the list area; elsewhere the event goes to the
        // default handling.
        if (mouseX >= panelX() && mouseX <= panelX() + panelWidth() && mouseY >= listTop() && mouseY <= listBottom()) {
            // Each wheel step moves one row. Positive vertical values scroll toward the top; for
            // example, vertical 1 at offset 20 gives -12, which is clamped to 0.
            scrollOffset = clamp(scrollOffset - (int) (vertical * ROW_HEIGHT), 0, maxScroll);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
    }

    /**
     * Called from dialog callbacks and actions after the presets change, so the cached list,
     * scroll range and button states match the manager.
     */
    public void refreshAfterDialog() {
        rebuildList();
        updateActionButtons();
    }

    private void rebuildList() {
        ClientPresetManager clientPresets = PelnonixHotbarClient.presets();
        PresetManager manager = clientPresets.manager();
        // The config's sort mode is mapped to PresetManager.SortMode by enum constant name, so the
        // two enums must share constant names or valueOf throws.
        List<Preset> sorted = manager.sorted(PresetManager.SortMode.valueOf(ClientConfigHolder.get().sortMode.name()));
        // Case-insensitive substring match on the name. Locale.ROOT keeps lowercasing independent
        // of the user's locale, and a blank filter keeps every preset.
        String needle = filter.trim().toLowerCase(Locale.ROOT);
        List<Preset> filtered = new ArrayList<>();
        for (Preset preset : sorted) {
            if (!needle.isEmpty() && !preset.name().toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            filtered.add(preset);
        }
        visiblePresets = List.copyOf(filtered);
        // The selection is cleared only when the preset no longer exists. A selected preset hidden
        // by the filter stays selected and the action buttons still apply to it.
        if (selectedId != null && manager.byId(selectedId) == null) {
            selectedId = null;
        }
        recalcScroll();
    }

    private void recalcScroll() {
        // For example, 10 rows are 320 pixels; with a 200-pixel list, maxScroll becomes 120. The
        // minimum of 1 guards against a collapsed list on tiny windows.
        int listHeight = Math.max(1, listBottom() - listTop());
        maxScroll = Math.max(0, visiblePresets.size() * ROW_HEIGHT - listHeight);
        scrollOffset = clamp(scrollOffset, 0, maxScroll);
    }

    private Preset selectedPreset() {
        // Resolves the id again on each call, returning null when nothing is selected or the
        // preset has since been removed.
        return selectedId == null ? null : PelnonixHotbarClient.presets().manager().byId(selectedId);
    }

    private void updateActionButtons() {
        Preset preset = selectedPreset();
        boolean hasSelection = preset != null;
        // The null checks cover calls made before init has created the buttons.
        if (loadButton != null) {
            loadButton.active = hasSelection;
        }
        if (renameButton != null) {
            renameButton.active = hasSelection;
        }
        if (deleteButton != null) {
            deleteButton.active = hasSelection;
        }
        if (duplicateButton != null) {
            // Duplicate is also disabled once the preset count has reached the maximum.
            duplicateButton.active = hasSelection && PelnonixHotbarClient.presets().count() < PelnonixHotbarClient.presets().maxPresets();
        }
        if (favoriteButton != null) {
            favoriteButton.active = hasSelection;
            // The favourite button's label switches to "unfavorite" when the selected preset is
            // already a favourite.
            favoriteButton.setMessage(Component.translatable(hasSelection && preset.favorite()
                    ? "pelnonix-hotbar.button.unfavorite"
                    : "pelnonix-hotbar.button.favorite"));
        }
    }

    private void openSaveDialog() {
        minecraft.setScreen(new TextInputScreen(this,
                Component.translatable("pelnonix-hotbar.dialog.save.title"),
                Component.translatable("pelnonix-hotbar.dialog.save.prompt"),
                Component.translatable("pelnonix-hotbar.preset.untitled").getString(),
                name -> {
                    // When saveCurrent returns null, the current selection is kept. The list is
                    // refreshed in either case.
                    Preset created = PelnonixHotbarClient.applier().saveCurrent(name);
                    if (created != null) {
                        selectedId = created.id();
                    }
                    refreshAfterDialog();
                }));
    }

    private void openRenameDialog() {
        Preset preset = selectedPreset();
        if (preset == null) {
            return;
        }
        // The callback captures the preset chosen when the dialog opened, so it renames that
        // preset even if the manager changes meanwhile. The success notice fires only when rename
        // reports true.
        minecraft.setScreen(new TextInputScreen(this,
                Component.translatable("pelnonix-hotbar.dialog.rename.title"),
                Component.translatable("pelnonix-hotbar.dialog.rename.prompt"),
                preset.name(),
                name -> {
                    if (PelnonixHotbarClient.presets().manager().rename(preset.id(), name)) {
                        PelnonixHotbarClient.notifications().success("pelnonix-hotbar.notification.renamed", preset.name());
                    }
                    refreshAfterDialog();
                }));
    }

    private void loadSelected() {
        Preset preset = selectedPreset();
        if (preset != null) {
            // The list is rebuilt afterwards so sorting and row details come from the manager's
            // state after loading.
            PelnonixHotbarClient.applier().load(preset);
            refreshAfterDialog();
        }
    }

    private void duplicateSelected() {
        Preset preset = selectedPreset();
        if (preset == null) {
            return;
        }
        Preset copy = PelnonixHotbarClient.presets().manager().duplicate(preset.id());
        // A null copy is reported as the preset limit being reached, and the selection stays on
        // the original.
        if (copy == null) {
            PelnonixHotbarClient.notifications().error("pelnonix-hotbar.error.max_reached", PelnonixHotbarClient.presets().maxPresets());
            return;
        }
        selectedId = copy.id();
        PelnonixHotbarClient.notifications().success("pelnonix-hotbar.notification.duplicated", copy.name());
        refreshAfterDialog();
    }

    private void deleteSelected() {
        Preset preset = selectedPreset();
        if (preset == null) {
            return;
        }
        // The delete step is shared by the direct and confirmed paths. It clears the selection
        // only when the manager reports that the deletion succeeded.
        Runnable delete = () -> {
            if (PelnonixHotbarClient.presets().manager().delete(preset.id())) {
                PelnonixHotbarClient.notifications().success("pelnonix-hotbar.notification.deleted", preset.name());
                selectedId = null;
            }
            refreshAfterDialog();
        };
        // With confirmation turned off in the config, deletion happens immediately.
        if (!ClientConfigHolder.get().confirmDestructive) {
            delete.run();
            return;
        }
        BooleanConsumer callback = confirmed -> {
            // This screen is shown again before deleting, whether or not the user confirmed.
            minecraft.setScreen(this);
            if (confirmed) {
                delete.run();
            }
        };
        minecraft.setScreen(new ConfirmScreen(callback,
                Component.translatable("pelnonix-hotbar.dialog.delete.title"),
                Component.translatable("pelnonix-hotbar.dialog.delete.message", preset.name()),
                Component.translatable("pelnonix-hotbar.button.confirm"),
                Component.translatable("pelnonix-hotbar.button.cancel")));
    }

    private void toggleFavorite() {
        Preset preset = selectedPreset();
        if (preset == null) {
            return;
        }
        PelnonixHotbarClient.presets().manager().toggleFavorite(preset.id());
        // The list is rebuilt because the favourite flag can affect sort order, and the button
        // state is refreshed so its label matches the new flag.
        rebuildList();
        updateActionButtons();
    }

    private void exportPresets() {
        ClientPresetManager pm = PelnonixHotbarClient.presets();
        Path target = exportPath(pm);
        try {
            // Writes every stored preset, not just the filtered ones, to a fixed file next to the
            // current preset file. An IOException is logged and shown as a save failure.
            new PresetStorage(pm.currentFile()).exportTo(target, pm.all());
            PelnonixHotbarClient.notifications().success("pelnonix-hotbar.notification.exported", pm.count());
        } catch (IOException e) {
            PelnonixLog.error("Preset export failed", e);
            PelnonixHotbarClient.notifications().error("pelnonix-hotbar.error.save_failed");
        }
    }

    private void importPresets() {
        ClientPresetManager pm = PelnonixHotbarClient.presets();
        Path source = exportPath(pm);
        // Import reads the same fixed path that export writes, and reports an invalid file when it
        // does not exist.
        if (!Files.exists(source)) {
            PelnonixHotbarClient.notifications().error("pelnonix-hotbar.error.invalid_file");
            return;
        }
        try {
            PresetStorage storage = new PresetStorage(pm.currentFile());
            List<Preset> imported = storage.importFrom(source);
            int added = 0;
            for (Preset preset : imported) {
                // Each imported preset is recreated through the manager instead of being inserted
                // as-is. Null results are not counted, and the last preset created becomes the
                // selection.
                Preset created = pm.manager().create(preset.name(), preset.scope(), preset.category(), preset.entries());
                if (created != null) {
                    added++;
                    selectedId = created.id();
                }
            }
            PelnonixHotbarClient.notifications().success("pelnonix-hotbar.notification.imported", added);
            refreshAfterDialog();
        } catch (Exception e) {
            PelnonixLog.error("Preset import failed", e);
            PelnonixHotbarClient.notifications().error("pelnonix-hotbar.error.invalid_file");
        }
    }

    private static Path exportPath(ClientPresetManager pm) {
        Path parent = pm.currentFile().getParent();
        // A relative file name with no parent is resolved through its absolute path so the export
        // lands in its directory.
        Path base = parent == null ? pm.currentFile().toAbsolutePath().getParent() : parent;
        return base.resolve("pelnonix-presets-export.json");
    }

    private HoveredRow hoveredRow(int mouseX, int mouseY) {
        if (mouseX < panelX() + 10 || mouseX > panelX() + panelWidth() - 10 || mouseY < listTop() || mouseY > listBottom()) {
            return null;
        }
        // Maps the cursor to a row index through the scroll offset. For example, mouseY 50 pixels
        // below listTop with scrollOffset 40 gives 90/32 = 2, the third row; the 3-pixel gap below
        // a row counts as part of that row.
        int index = (mouseY - listTop() + scrollOffset) / ROW_HEIGHT;
        if (index < 0 || index >= visiblePresets.size()) {
            return null;
        }
        return new HoveredRow(visiblePresets.get(index));
    }

    /**
     * Tooltip lines: name, scope, item count, use count, created time, last-used time (or "never
     * used"), a favourite line only for favourites, and finally the mouse-action hint.
     */
    private List<Component> tooltip(Preset preset) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.literal(preset.name()));
        lines.add(Component.translatable("pelnonix-hotbar.preset.scope_label",
                Component.translatable(preset.scope().translationKey())));
        lines.add(Component.translatable("pelnonix-hotbar.preset.items", preset.itemCount()));
        lines.add(Component.translatable("pelnonix-hotbar.preset.uses", preset.useCount()));
        lines.add(Component.translatable("pelnonix-hotbar.preset.created", formatTime(preset.createdAt())));
        lines.add(preset.lastUsedAt() > 0L
                ? Component.translatable("pelnonix-hotbar.preset.last_used", formatTime(preset.lastUsedAt()))
                : Component.translatable("pelnonix-hotbar.preset.never_used"));
        if (preset.favorite()) {
            lines.add(Component.translatable("pelnonix-hotbar.preset.favorite"));
        }
        lines.add(Component.translatable("pelnonix-hotbar.menu.tooltip.actions"));
        return lines;
    }

    private static String formatTime(long epochMillis) {
        // Non-positive timestamps are shown as "-"; other values use the short localized format in
        // the system time zone.
        if (epochMillis <= 0L) {
            return "-";
        }
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                .format(Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()));
    }

    private int panelX() {
        // Margin is width/24 kept between 8 and 12. For example, width 240 gives 10, and width 480
        // gives 20, which is clamped to 12.
        return Math.max(8, Math.min(PANEL_MARGIN, width / 24));
    }

    private int panelY() {
        return Math.max(8, Math.min(PANEL_MARGIN, height / 24));
    }

    private int panelWidth() {
        return width - panelX() * 2;
    }

    private int panelHeight() {
        return height - panelY() * 2;
    }

    private int listTop() {
        // The list starts below the title and search strip plus 10 pixels of padding, and
        // listBottom stops 6 pixels above the button band.
        return panelY() + TITLE_HEIGHT + SEARCH_HEIGHT + 10;
    }

    private int listBottom() {
        return panelY() + panelHeight() - BOTTOM_HEIGHT - 6;
    }

    private String fit(String value, int maxWidth) {
        // Text that fits is returned unchanged. Otherwise it is cut to leave room for "...", and
        // an empty string is returned when not even the ellipsis fits.
        if (font.width(value) <= maxWidth) {
            return value;
        }
        int ellipsisWidth = font.width("...");
        if (maxWidth <= ellipsisWidth) {
            return "";
        }
        return font.plainSubstrByWidth(value, maxWidth - ellipsisWidth) + "...";
    }

    private static void fillPanel(GuiGraphicsExtractor g, int x, int y, int w, int h, int color) {
        g.fill(x, y, x + w, y + h, color);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Wraps the preset under the cursor, so that "nothing hovered" can be expressed as null.
     */
    private record HoveredRow(Preset preset) {
    }
}

package com.pelnonix.hotbar.client.preset;

import com.pelnonix.hotbar.PelnonixLog;
import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.client.notifications.NotificationController;
import com.pelnonix.hotbar.client.util.InventoryHelper;
import com.pelnonix.hotbar.client.util.InventoryId;
import com.pelnonix.hotbar.preset.ItemEntry;
import com.pelnonix.hotbar.preset.Preset;
import com.pelnonix.hotbar.preset.PresetCategory;
import com.pelnonix.hotbar.preset.PresetManager;
import com.pelnonix.hotbar.preset.PresetScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

/**
 * Applies a {@link Preset} to the player's inventory.
 *
 * <p>Application strategy differs by game mode:</p>
 * <ul>
 *   <li><b>Creative:</b> the player's own inventory is rewritten via
 *   {@link MultiPlayerGameMode#handleCreativeModeItemAdd(ItemStack, int)}.</li>
 *   <li><b>Survival / Adventure:</b> the player must already have all required items.
 *   Items are <i>rearranged</i> in the inventory using normal pickup-click packets to match
 *   the preset's slot layout. If any required item is missing, the application is aborted
 *   and the user is told which items were missing.</li>
 * </ul>
 */
public final class PresetApplier {

    private final ClientPresetManager manager;
    private final NotificationController notifications;

    public PresetApplier(ClientPresetManager manager, NotificationController notifications) {
        this.manager = manager;
        this.notifications = notifications;
    }

    /**
     * Snapshot the current inventory as a new preset with the given name. Returns the
     * created preset, or null if creation failed (e.g. max reached).
     */
    public Preset saveCurrent(String name) {
        // Full scope snapshots all 36 slots; hotbar scope only slots 0-8.
        PresetScope scope = ClientConfigHolder.get().includeInventory
                ? PresetScope.FULL : PresetScope.HOTBAR;
        PresetCategory category = ClientConfigHolder.get().defaultCategory;
        List<ItemEntry> entries = InventoryHelper.snapshot(scope);

        Preset created = manager.manager().create(name, scope, category, entries);
        // A null result from create is reported as the preset cap being reached.
        if (created == null) {
            notifications.error("pelnonix-hotbar.error.max_reached", manager.manager().maxPresets());
            return null;
        }
        notifications.success("pelnonix-hotbar.notification.saved", created.name());
        return created;
    }

    /**
     * Auto-save only the current inventory state as an auto preset named "Auto".
     */
    public void saveCurrentAsAuto() {
        PresetScope scope = ClientConfigHolder.get().includeInventory
                ? PresetScope.FULL : PresetScope.HOTBAR;
        List<ItemEntry> entries = InventoryHelper.snapshot(scope);
        // Find existing auto preset by name "Auto"; if present, update it, else create.
        Preset existing = null;
        for (Preset p : manager.manager().all()) {
            // Matching is case-insensitive, so a user preset named "auto" is overwritten by
            // auto-save.
            if (p.name().equalsIgnoreCase("Auto")) { existing = p; break; }
        }
        if (existing != null) {
            manager.manager().update(existing.id(), entries, scope);
        } else {
            manager.manager().create("Auto", scope, PresetCategory.NONE, entries);
        }
    }

    /**
     * Load a preset into the player's inventory. Surfaces missing-item failures through the
     * NotificationController and returns false on failure.
     */
    public boolean load(Preset preset) {
        if (preset == null) {
            notifications.error("pelnonix-hotbar.error.load_failed", "?");
            return false;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gameMode == null) {
            notifications.error("pelnonix-hotbar.error.load_failed", preset.name());
            return false;
        }
        // Creative skips the availability check because it writes stacks directly rather than
        // moving owned items.
        boolean creative = mc.player.isCreative();

        // Survival path: check availability first (creative writes don't need the items
        // in the inventory beforehand).
        if (!creative) {
            Map<String, Integer> available = InventoryHelper.availability();
            PresetManager.MissingReport missing = manager.manager().computeMissing(preset, available);
            // The missing check runs before any click is sent, so an incomplete preset leaves the
            // inventory untouched.
            if (!missing.isEmpty()) {
                if (ClientConfigHolder.get().showMissingWarnings) {
                    reportMissing(preset, missing);
                }
                return false;
            }
        }

        if (creative) {
            applyCreative(mc, preset);
        } else if (!applySurvivalRearrange(mc, preset)) {
            return false;
        }
        // Only marked used on success, so cycling and load-last follow the last preset that
        // actually applied.
        manager.manager().markUsed(preset.id());
        notifications.success("pelnonix-hotbar.notification.loaded", preset.name());
        return true;
    }

    // ----- Creative path: rewrite every targeted slot via handleCreativeModeItemAdd ---- //

    private void applyCreative(Minecraft mc, Preset preset) {
        MultiPlayerGameMode mode = mc.gameMode;
        // Clear the full target range first so stale items don't linger.
        int limit = preset.scope() == PresetScope.HOTBAR ? InventoryHelper.HOTBAR_SLOTS : InventoryHelper.TOTAL_SLOTS;
        for (int slot = 0; slot < limit; slot++) {
            // Pass empty stack to clear the slot.
            mode.handleCreativeModeItemAdd(ItemStack.EMPTY, menuSlot(slot));
        }
        // Now write each entry.
        for (ItemEntry e : preset.entries()) {
            // Entries outside the scope range are ignored, e.g. slot 20 in a hotbar preset.
            if (e.slot() < 0 || e.slot() >= limit) continue;
            ItemStack stack = InventoryHelper.stackFor(e.itemId(), e.count());
            if (stack.isEmpty()) {
                PelnonixLog.warn("Unknown item in preset, skipping: {}", e.itemId());
                continue;
            }
            mode.handleCreativeModeItemAdd(stack, menuSlot(e.slot()));
        }
    }

    // ----- Survival/Adventure path: pickup-click swap sequence ----- //

    private boolean applySurvivalRearrange(Minecraft mc, Preset preset) {
        // Planning runs on a copy of the inventory, so a null plan means no click has been sent
        // yet.
        List<SlotSwap> plan = planSurvivalRearrange(mc, preset);
        if (plan == null) {
            notifications.error("pelnonix-hotbar.error.not_enough_space", preset.name());
            return false;
        }
        for (SlotSwap swap : plan) {
            swap(mc, swap.from(), swap.to());
        }
        return true;
    }

    /** Computes a swap sequence the caller will execute over the network. */
    private List<SlotSwap> planSurvivalRearrange(Minecraft mc, Preset preset) {
        Inventory inv = mc.player.getInventory();
        int targetLimit = preset.scope() == PresetScope.HOTBAR ? InventoryHelper.HOTBAR_SLOTS : InventoryHelper.TOTAL_SLOTS;

        // Capture the physical source layout before we start shuffling.
        int workingLimit = InventoryHelper.TOTAL_SLOTS;
        ItemStack[] grid = new ItemStack[workingLimit];
        for (int i = 0; i < workingLimit; i++) grid[i] = inv.getItem(i).copy();

        List<SlotSwap> swaps = new ArrayList<>();
        boolean[] placed = new boolean[workingLimit];
        for (ItemEntry target : preset.entries()) {
            if (target.slot() < 0 || target.slot() >= targetLimit) continue;
            // A slot already holding the item with at least the wanted count is left as is.
            if (matches(grid[target.slot()], target)) {
                placed[target.slot()] = true;
                continue;
            }

            // Excluding the target slot avoids a self-swap, and a source already placed for an
            // earlier entry is not taken again.
            int source = findSource(grid, target, workingLimit, target.slot(), placed);
            if (source < 0) {
                return null; // missing item - caller handles
            }
            swaps.add(new SlotSwap(source, target.slot()));
            placed[target.slot()] = true;
            // Update grid model to reflect the swap.
            ItemStack tmp = grid[source];
            grid[source] = grid[target.slot()];
            grid[target.slot()] = tmp;
        }

        // Once all targeted slots have their right item, move any untargeted item left in
        // the target range into an empty slot, outside the range where there is one.
        boolean[] wanted = new boolean[targetLimit];
        for (ItemEntry e : preset.entries()) {
            if (e.slot() >= 0 && e.slot() < targetLimit) wanted[e.slot()] = true;
        }
        for (int slot = 0; slot < targetLimit; slot++) {
            // Unwanted items in the target range are pushed out; empty or already targeted slots
            // stay.
            if (wanted[slot] || grid[slot].isEmpty()) continue;
            int empty = findEmpty(grid, workingLimit, slot, targetLimit);
            // Null here means the plan cannot finish because no empty slot is left.
            if (empty < 0) return null; // inventory too full to shuffle
            swaps.add(new SlotSwap(slot, empty));
            grid[empty] = grid[slot];
            grid[slot] = ItemStack.EMPTY;
        }
        return swaps;
    }

    // Maps a player inventory slot to its InventoryMenu index: hotbar slots 0-8 sit at
    // menu indices 36-44, main inventory slots 9-35 keep their index.
    private static int menuSlot(int inventorySlot) {
        // E.g. hotbar slot 3 becomes menu index 39; main slot 20 stays 20.
        return inventorySlot < InventoryHelper.HOTBAR_SLOTS ? 36 + inventorySlot : inventorySlot;
    }

    /**
     * Swaps two inventory slots with pickup clicks. The 3-click sequence (pickup source,
     * pickup dest, pickup source) returns a displaced destination stack to the source slot.
     */
    private void swap(Minecraft mc, int from, int to) {
        MultiPlayerGameMode mode = mc.gameMode;
        // Container id 0 targets the player's own inventory menu.
        int containerId = 0;
        int menuFrom = menuSlot(from);
        int menuTo = menuSlot(to);
        mode.handleContainerInput(containerId, menuFrom, /*button=*/0, ContainerInput.PICKUP, mc.player);
        mode.handleContainerInput(containerId, menuTo, 0, ContainerInput.PICKUP, mc.player);
        // If we still carry something (dest was occupied), put it back into the source slot.
        if (!mc.player.containerMenu.getCarried().isEmpty()) {
            mode.handleContainerInput(containerId, menuFrom, 0, ContainerInput.PICKUP, mc.player);
        }
    }

    // ----- Helpers ----- //

    private static boolean matches(ItemStack have, ItemEntry want) {
        if (have.isEmpty()) return false;
        String haveId = InventoryId.idOf(have);
        // Count uses >=, so a larger stack counts as a match.
        return haveId != null && haveId.equals(want.itemId()) && have.getCount() >= want.count();
    }

    private static int findSource(ItemStack[] grid, ItemEntry want, int limit, int exclude, boolean[] placed) {
        for (int i = 0; i < limit; i++) {
            if (i == exclude || placed[i]) continue;
            if (matches(grid[i], want)) return i;
        }
        return -1;
    }

    private static int findEmpty(ItemStack[] grid, int limit, int exclude, int start) {
        // Searches from start, wrapping around, so slots past the target range come first.
        for (int k = 0; k < limit; k++) {
            int i = (start + k) % limit;
            if (i == exclude) continue;
            if (grid[i].isEmpty()) return i;
        }
        return -1;
    }

    private void reportMissing(Preset preset, PresetManager.MissingReport report) {
        List<Component> names = new ArrayList<>();
        for (PresetManager.MissingItem m : report.items()) {
            ItemStack stack = InventoryHelper.stackFor(m.itemId(), 1);
            // Unknown ids fall back to the raw id text, e.g. "<id> x3".
            MutableComponent label = !stack.isEmpty()
                    ? stack.getHoverName().copy().append(" x" + m.count())
                    : Component.literal(m.itemId() + " x" + m.count());
            names.add(label);
        }
        notifications.errorMissing(preset.name(), names);
    }

    private record SlotSwap(int from, int to) {}
}

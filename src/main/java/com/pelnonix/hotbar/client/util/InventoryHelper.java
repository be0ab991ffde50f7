package com.pelnonix.hotbar.client.util;

import com.pelnonix.hotbar.preset.ItemEntry;
import com.pelnonix.hotbar.preset.PresetScope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Read-only access to the local player's inventory for the preset engine.
 *
 * <p>Slot indexing follows vanilla: indices {@code 0..8} are the hotbar,
 * {@code 9..35} the main inventory. Equipment (head, chest, hand, etc.) slots
 * are excluded from preset snapshots.
 */
public final class InventoryHelper {

    /**
     * Vanilla layout: hotbar slots 0..8 come first, then 27 main slots 9..35, so TOTAL_SLOTS = 36
     * and a slot index below it is always a hotbar or main slot.
     */
    public static final int HOTBAR_SLOTS = 9;
    public static final int MAIN_SLOTS = 27;
    public static final int TOTAL_SLOTS = HOTBAR_SLOTS + MAIN_SLOTS;

    private InventoryHelper() {
    }

    /** Returns a snapshot of the player's hotbar, or hotbar + main inventory, depending on the scope. */
    public static List<ItemEntry> snapshot(PresetScope scope) {
        Inventory inv = playerInventory();
        if (inv == null) {
            return List.of();
        }
        // Any scope other than HOTBAR reads all 36 slots, so a new scope value would silently get
        // the full inventory.
        int limit = scope == PresetScope.HOTBAR ? HOTBAR_SLOTS : TOTAL_SLOTS;
        List<ItemEntry> out = new ArrayList<>();
        for (int slot = 0; slot < limit; slot++) {
            // Empty slots and items with no registry key are skipped, so the result may be empty
            // and its slot numbers can have gaps.
            ItemStack stack = inv.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            String id = idOf(stack);
            if (id == null) {
                continue;
            }
            out.add(ItemEntry.of(id, stack.getCount(), slot));
        }
        return out;
    }

    /** Aggregate counts of all items in the player's hotbar + main inventory. */
    public static Map<String, Integer> availability() {
        // LinkedHashMap keeps ids in first-seen slot order, hotbar first, so iteration is stable
        // between calls.
        Map<String, Integer> counts = new LinkedHashMap<>();
        Inventory inv = playerInventory();
        if (inv == null) {
            // With no player the empty map is returned, which callers cannot tell apart from an
            // empty inventory.
            return counts;
        }
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            ItemStack stack = inv.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            String id = idOf(stack);
            if (id == null) {
                continue;
            }
            // Stacks of the same id in several slots are summed, e.g. 64 + 32 torches give 96.
            counts.merge(id, stack.getCount(), Integer::sum);
        }
        return counts;
    }

    /** Number of empty slots available for a preset of the given scope. */
    public static int freeSlots(PresetScope scope) {
        Inventory inv = playerInventory();
        if (inv == null) {
            // No player counts as zero free slots, so anything needing space is refused rather
            // than assumed possible.
            return 0;
        }
        int limit = scope == PresetScope.HOTBAR ? HOTBAR_SLOTS : TOTAL_SLOTS;
        int free = 0;
        for (int slot = 0; slot < limit; slot++) {
            if (inv.getItem(slot).isEmpty()) {
                free++;
            }
        }
        return free;
    }

    /**
     * Resolve an item id to a fresh stack. Returns {@link ItemStack#EMPTY} if
     * the id does not resolve - in that case the caller should treat the entry
     * as a missing item rather than crashing.
     */
    public static ItemStack stackFor(String itemId, int count) {
        // The containsKey check is needed because a missing key would otherwise not come back as
        // null here.
        Identifier id = Identifier.tryParse(itemId);
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            return ItemStack.EMPTY;
        }
        Item item = BuiltInRegistries.ITEM.getValue(id);
        if (item == null) {
            return ItemStack.EMPTY;
        }
        // A count of 0 or less still yields a one-item stack; counts above the item's stack limit
        // are passed through unchanged.
        return new ItemStack(item, Math.max(1, count));
    }

    private static String idOf(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id == null ? null : id.toString();
    }

    private static Inventory playerInventory() {
        Minecraft mc = Minecraft.getInstance();
        // Null while no client player exists, such as on the title screen or during world loading.
        return mc.player == null ? null : mc.player.getInventory();
    }

    /**
     * Direct access to the player's non-equipment slots. Returns a list of
     * {@link #TOTAL_SLOTS} empty stacks when no player is present.
     */
    public static NonNullList<ItemStack> nonEquipmentItems() {
        Inventory inv = playerInventory();
        // The fallback list is fixed-size, so callers can index 0..35 without checking for a
        // player.
        return inv == null ? NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY) : inv.getNonEquipmentItems();
    }
}

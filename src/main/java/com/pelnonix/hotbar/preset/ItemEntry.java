package com.pelnonix.hotbar.preset;

import java.util.Objects;

/**
 * A single slot+item pair stored in a preset.
 *
 * @param itemId Minecraft item identifier (e.g. {@code minecraft:diamond_sword}).
 * @param count  stack size at capture time; at least 1.
 * @param slot   inventory slot (0-8 hotbar, 9-35 main inventory) where the
 *               item should end up after the swap.
 */
public record ItemEntry(String itemId, int count, int slot) {

    /**
     * A count below 1 is raised to 1 instead of rejected; a negative slot or a blank id throws. No
     * upper slot bound is checked here.
     */
    public ItemEntry {
        Objects.requireNonNull(itemId, "itemId");
        if (itemId.isBlank()) {
            throw new IllegalArgumentException("itemId must not be blank");
        }
        if (count < 1) {
            count = 1;
        }
        if (slot < 0) {
            throw new IllegalArgumentException("slot must be >= 0");
        }
    }

    /**
     * The max(1, count) gives the same result as the constructor's own raise to 1.
     */
    public static ItemEntry of(String itemId, int count, int slot) {
        return new ItemEntry(itemId, Math.max(1, count), slot);
    }
}

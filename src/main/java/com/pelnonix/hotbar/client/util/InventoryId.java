/*
 * Maps a non-empty stack to its item's registry id string, such as namespace:path, and returns
 * null for a null or empty stack or when the registry yields no key for the item.
 */
package com.pelnonix.hotbar.client.util;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Resolves a stack's {@link Identifier} string id. */
public final class InventoryId {

    private InventoryId() {
    }

    public static String idOf(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        Holder<Item> holder = stack.typeHolder();
        Identifier id = BuiltInRegistries.ITEM.getKey(holder.value());
        return id == null ? null : id.toString();
    }
}

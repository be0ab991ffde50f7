// Stand-in for Minecraft: the player's 36 slots (0-8 hotbar, 9-35 main).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    /** Host and game server: puts a stack in a slot. */
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public NonNullList<ItemStack> getNonEquipmentItems() {
        return items;
    }
}

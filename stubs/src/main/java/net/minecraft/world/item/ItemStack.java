// Stand-in for Minecraft: a count of one item kind.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public int getCount() {
        return count;
    }

    public Item getItem() {
        return item;
    }

    public Holder<Item> typeHolder() {
        return () -> item;
    }

    /**
     * Only the item's own name is given, while Minecraft's also shows a custom name.
     */
    public Component getHoverName() {
        return Component.translatable(item.getDescriptionId());
    }
}

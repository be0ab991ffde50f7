// Stand-in for Minecraft: the item registry, with a handful of real vanilla items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null here; Minecraft's item registry gives air.
     */
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // Their English names come from the stand-in's own language file.
        for (String path : new String[] {"diamond_sword", "iron_sword", "iron_pickaxe", "iron_axe", "bow", "arrow",
                "shield", "torch", "cobblestone", "oak_planks", "bread", "cooked_beef", "water_bucket"}) {
            ITEM.register(Identifier.withDefaultNamespace(path), new Item("item.minecraft." + path));
        }
    }

    private BuiltInRegistries() {
    }
}

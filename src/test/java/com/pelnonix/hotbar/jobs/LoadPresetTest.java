/*
 * Checks loading a full-inventory preset. In survival, items already held are moved into the
 * preset's slots. A load with missing items is refused with a list of them. Creative rewrites the
 * slots outright. A packed inventory is reported as lacking space.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class LoadPresetTest extends GameTest {
    @Test
    void loadRewritesInCreativeAndMovesItemsInSurvival() {
        run("join sp World\ngive diamond_sword 1 0\ngive torch 64 2\ngive torch 32 3\ngive bread 16 20\nkey open_menu\n"
                + "click Settings\nclick Include inventory\nclick Close\nclick Save\ntype Kit\npress 257");
        // Survival: two stacks of one item each go to their own slot; the bread in the way and the
        // cobblestone in a hotbar slot the preset leaves empty are moved out of the hotbar.
        String out = run("clear\ngive bread 16 0\ngive cobblestone 9 1\ngive torch 64 5\ngive torch 32 6\n"
                + "give diamond_sword 1 30\nclick Load\ninv");
        assertHas(out, "Loaded preset \"Kit\"", "slot 0 minecraft:diamond_sword x1", "slot 2 minecraft:torch x64",
                "slot 3 minecraft:torch x32", "slot 9 minecraft:cobblestone x9", "slot 30 minecraft:bread x16");
        assertLacks(out, "slot 1 ", "slot 5 ", "slot 6 ");

        // Only one torch stack is held and no sword, so the survival load is refused and the
        // inventory is left as it was.
        out = run("clear\ngive torch 64 8\ngive bread 10 9\nmouse 100 71 0 double\ninv");
        assertHas(out, "[chat] [Pelnonix] Cannot load \"Kit\", items missing:", "[chat]   - Diamond Sword x1",
                "[chat]   - Torch x32", "slot 8 minecraft:torch x64", "slot 9 minecraft:bread x10");

        // Creative places the preset's items without needing them. Hotbar slot 8, which the preset
        // leaves empty, is cleared, while the bread in slot 9 stays.
        out = run("mode creative\nclick Load\ninv");
        assertHas(out, "Loaded preset \"Kit\"", "slot 0 minecraft:diamond_sword x1", "slot 3 minecraft:torch x32",
                "slot 9 minecraft:bread x10");
        assertLacks(out, "slot 8 ");

        // All 36 slots are filled, with the preset's items sitting outside the hotbar in slots 30
        // to 32. The load reports a lack of space and the sword stays in slot 30.
        StringBuilder full = new StringBuilder("mode survival\nclear\n");
        for (int slot = 0; slot < 36; slot++) {
            String item = slot == 30 ? "diamond_sword 1" : slot == 31 ? "torch 64" : slot == 32 ? "torch 32" : "cobblestone 64";
            full.append("give ").append(item).append(' ').append(slot).append('\n');
        }
        out = run(full + "click Load\ninv");
        assertHas(out, "[chat] [Pelnonix] Not enough space to load \"Kit\"", "slot 30 minecraft:diamond_sword x1");
    }
}

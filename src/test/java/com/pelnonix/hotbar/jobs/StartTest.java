/*
 * Checks startup with a presets file already in place. The mod logs its start and registers five
 * key mappings in order and one HUD element, and the menu lists the stored preset.
 */
package com.pelnonix.hotbar.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void theGameLoadsTheModAndItsPresets() throws Exception {
        // The preset has no entries, yet it is still read and shown as Miner.
        write(config("pelnonix-hotbar/presets.json"),
                "{\"format\": 1, \"presets\": [{\"id\": \"p1\", \"name\": \"Miner\", \"scope\": \"FULL\"}]}");
        String out = run("join sp World\nkey open_menu\nscreen");
        // startOutput is set by the first run, which starts the game.
        assertHas(startOutput, "INFO pelnonix-hotbar - Initializing Pelnonix Hotbar (data format v1)");
        assertEquals("[key.pelnonix-hotbar.open_menu, key.pelnonix-hotbar.save_current, key.pelnonix-hotbar.load_last, "
                        + "key.pelnonix-hotbar.next_preset, key.pelnonix-hotbar.previous_preset]",
                KeyMappingHelper.mappings().stream().map(KeyMapping::getName).toList().toString());
        assertEquals(1, HudElementRegistry.elements().size());
        assertHas(out, "screen Hotbar Presets", "text \"Miner\"", "text \"1/64\"");
    }
}

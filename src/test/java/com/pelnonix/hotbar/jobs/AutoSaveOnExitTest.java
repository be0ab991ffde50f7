/*
 * Checks that with autoSaveOnExit on, quitting while in a world saves the current loadout under
 * the preset named "auto".
 */
package com.pelnonix.hotbar.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelnonix.hotbar.preset.PresetCodec;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class AutoSaveOnExitTest extends GameTest {
    @Test
    void quittingInAWorldSavesThePresetAuto() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"autoSaveOnExit\": true}");
        // "auto" is saved holding only the bread, and the torch is given afterwards. Finding one
        // preset with two entries shows that quitting rewrote "auto" instead of adding a second
        // preset.
        run("join sp World\ngive bread 3 0\nkey open_menu\nclick Save\ntype auto\npress 257\npress 256\ngive torch 9 20\nquit");
        var presets = PresetCodec.fromJson(Files.readString(config("pelnonix-hotbar/presets.json")));
        assertEquals(1, presets.size());
        assertEquals("auto", presets.get(0).name());
        assertEquals(2, presets.get(0).entries().size());
    }
}

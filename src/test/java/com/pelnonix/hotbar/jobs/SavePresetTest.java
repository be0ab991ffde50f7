/*
 * Checks saving. The dialog offers "Untitled", refuses a blank name and numbers a name already
 * taken, ignoring case. It stores only the hotbar while inventory is excluded, and stops at the
 * configured cap.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SavePresetTest extends GameTest {
    @Test
    void saveStoresTheLoadoutUnderAUniqueNameUpToTheCap() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"maxPresets\": 3}");
        assertHas(run("join sp World\ngive bread 16 1\ngive torch 64 20\nkey open_menu\nclick Save\nscreen"),
                "screen Save Preset", "value=\"Untitled\"");
        // Typing only spaces leaves Confirm inactive, and neither pressing 257 nor clicking
        // Confirm saves.
        assertHas(run("type   \nscreen"), "widget Button \"Confirm\" inactive");
        assertLacks(run("press 257\nclick Confirm"), "Saved");
        assertHas(run("type Kit\npress 257"), "[chat] [Pelnonix] Saved preset \"Kit\"");
        String file = Files.readString(config("pelnonix-hotbar/presets.json"));
        assertHas(file, "\"scope\": \"FULL\"", "\"category\": \"NONE\"", "\"item\": \"minecraft:torch\"");

        assertHas(run("click Settings\nclick Include inventory\nclick Close\nclick Save\ntype kit\nclick Confirm"),
                "Saved preset \"kit (2)\"");
        // The text after "kit (2)" is that preset's part of the file. It has HOTBAR scope and
        // lacks the torch from slot 20.
        assertHas(Files.readString(config("pelnonix-hotbar/presets.json")).split("kit \\(2\\)")[1],
                "\"scope\": \"HOTBAR\"");
        assertLacks(Files.readString(config("pelnonix-hotbar/presets.json")).split("kit \\(2\\)")[1], "torch");

        assertHas(run("press 256\nkey save_current"), "Saved preset \"Untitled\"");
        // Kit, kit (2) and Untitled fill the cap of three, so the save key refuses a fourth
        // preset.
        assertHas(run("key save_current"), "[chat] [Pelnonix] Preset limit reached (3)");
    }
}

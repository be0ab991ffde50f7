/*
 * Checks that Export writes the presets to an export file in the presets folder.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ExportTest extends GameTest {
    @Test
    void exportWritesEveryPresetBesideThePresetsFile() throws Exception {
        run("join sp World\ngive bread 5 0\nkey open_menu\nclick Save\ntype Food\npress 257\nclick Save\ntype Kit\npress 257");
        // The search for Kit hides Food, yet the export still counts two presets, and the file
        // holds both.
        assertHas(run("click Search\ntype Kit\nclick Export"), "[chat] [Pelnonix] Exported 2 preset(s)");
        assertHas(Files.readString(config("pelnonix-hotbar/pelnonix-presets-export.json")),
                "\"name\": \"Food\"", "\"name\": \"Kit\"", "\"item\": \"minecraft:bread\"");
    }
}

/*
 * Checks that Import reads the export file in the presets folder. A missing or malformed file is
 * refused as a whole. The presets in a valid file are added under new ids, and a clashing name
 * gets a number.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ImportTest extends GameTest {
    @Test
    void importAddsTheExportedPresetsWithNewIds() throws Exception {
        // No export file exists yet, and this is reported the same way as an invalid file.
        assertHas(run("join sp World\nkey open_menu\nclick Import"), "[chat] [Pelnonix] Invalid file: nothing was imported");
        Path file = write(config("pelnonix-hotbar/pelnonix-presets-export.json"), "{\"presets\": [{\"id\": 3");
        assertHas(run("click Import"), "[chat] [Pelnonix] Invalid file: nothing was imported");
        write(file, "{\"format\": 1, \"presets\": [{\"id\": \"x1\", \"name\": \"Shared\", \"scope\": \"FULL\","
                + " \"entries\": [{\"item\": \"minecraft:bow\", \"count\": 1, \"slot\": 4}]}]}");
        // Importing twice gives "Shared" and "Shared (2)". The saved presets no longer hold the
        // file's own id, x1.
        assertHas(run("click Import\nclick Import\nscreen"), "Imported 1 preset(s)", "text \"Shared\"", "text \"Shared (2)\"");
        String presets = Files.readString(config("pelnonix-hotbar/presets.json"));
        assertHas(presets, "\"item\": \"minecraft:bow\"");
        assertLacks(presets, "x1");
    }
}

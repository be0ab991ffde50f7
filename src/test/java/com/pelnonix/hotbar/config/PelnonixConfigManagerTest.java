/*
 * Checks how the config manager treats the file on disk. A missing file is created with defaults,
 * out-of-range values are clamped and written back, and a file that cannot be parsed falls back to
 * defaults. Each test works in JUnit's temporary folder and reads the written JSON back with Gson.
 */
package com.pelnonix.hotbar.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PelnonixConfigManagerTest {
    @TempDir
    Path dir;

    private JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void aMissingFileIsWrittenWithDefaults() throws Exception {
        Path file = dir.resolve("config").resolve("pelnonix-hotbar.json");
        // The file and its "config" parent folder do not exist yet, so load() has to create both
        // before it writes the defaults.
        PelnonixConfigData data = new PelnonixConfigManager(file).load();
        assertEquals(64, data.maxPresets);
        assertEquals(64, read(file).get("maxPresets").getAsInt());
        assertEquals("GLOBAL", read(file).get("storageMode").getAsString());
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws Exception {
        // The 1000 cap is clamped to 512 and the 0.1 scale to 0.5. The lowercase "name" is not
        // taken, so sortMode stays CUSTOM, while chatFeedback false is kept.
        Path file = Files.writeString(dir.resolve("c.json"),
                "{\"maxPresets\": 1000, \"uiScale\": 0.1, \"sortMode\": \"name\", \"chatFeedback\": false}");
        PelnonixConfigData data = new PelnonixConfigManager(file).load();
        assertEquals(512, data.maxPresets);
        assertEquals(SortMode.CUSTOM, data.sortMode);
        assertEquals(false, data.chatFeedback);
        assertEquals(512, read(file).get("maxPresets").getAsInt());
        assertEquals(0.5, read(file).get("uiScale").getAsDouble());
    }

    @Test
    void aCorruptFileFallsBackToDefaults() throws Exception {
        // The JSON is unterminated and holds a string where a number belongs.
        Path file = Files.writeString(dir.resolve("c.json"), "{\"maxPresets\": \"lots\"");
        PelnonixConfigManager manager = new PelnonixConfigManager(file);
        assertEquals(64, manager.load().maxPresets);
        // get() gives the same defaults after the failed load.
        assertTrue(manager.get().includeInventory);
    }
}

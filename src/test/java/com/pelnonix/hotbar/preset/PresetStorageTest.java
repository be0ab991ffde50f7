/*
 * Tests PresetStorage on disk. A missing file loads as an empty list. A .bak copy of the previous
 * file is written on save only while the client config has backupOnSave set. Importing a truncated
 * JSON file throws PresetFormatException. The config is changed through the shared
 * ClientConfigHolder.
 */
package com.pelnonix.hotbar.preset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.config.PelnonixConfigData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PresetStorageTest {
    @TempDir
    Path dir;

    /**
     * Builds a minimal preset that passes the name twice. The test reads back only name().
     */
    private static Preset preset(String name) {
        return new Preset(name, name, PresetScope.HOTBAR, PresetCategory.NONE, List.of(), false, 1L, 0L, 0);
    }

    @Test
    void noFileLoadsEmptyAndABackupIsWrittenOnlyWithTheSettingOn() throws Exception {
        FabricLoader.getInstance().setGameDir(dir);
        // The sub folder does not exist yet, so the saves below must create it.
        Path file = dir.resolve("sub").resolve("presets.json");
        Path backup = dir.resolve("sub").resolve("presets.json.bak");
        PresetStorage storage = new PresetStorage(file);
        assertTrue(storage.load().isEmpty());

        // Settings change by copying the current config, editing the copy and applying it through
        // the holder.
        PelnonixConfigData off = ClientConfigHolder.get().copy();
        off.backupOnSave = false;
        ClientConfigHolder.apply(off);
        storage.save(List.of(preset("One")));
        // The second save overwrites an existing file, yet with backups off no .bak file appears.
        storage.save(List.of(preset("Two")));
        assertFalse(Files.exists(backup));

        PelnonixConfigData on = off.copy();
        on.backupOnSave = true;
        ClientConfigHolder.apply(on);
        // With backups on, this save first keeps the previous contents ("Two") in the .bak file.
        // importFrom can read that copy back.
        storage.save(List.of(preset("Three")));
        assertEquals("Two", storage.importFrom(backup).get(0).name());
        assertEquals("Three", storage.load().get(0).name());
    }

    @Test
    void importOfAMalformedFileThrows() throws Exception {
        // The JSON array is left open, so parsing cannot finish.
        Path file = Files.writeString(dir.resolve("export.json"), "{\"presets\": [");
        // The failure is expected as PresetFormatException, not as a raw I/O or parser exception.
        assertThrows(PresetFormatException.class, () -> new PresetStorage(dir.resolve("p.json")).importFrom(file));
    }
}

/*
 * Checks the presets file on disk. A newer-format file is refused at start and kept aside as
 * .unreadable. Each change is written at once, and while backups are on the previous file is
 * copied to .bak first.
 */
package com.pelnonix.hotbar.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PresetFileTest extends GameTest {
    @Test
    void everyChangeIsSavedAtOnceWithABackupOfTheOldFile() throws Exception {
        Path file = write(config("pelnonix-hotbar/presets.json"), "{\"format\": 2, \"presets\": [{\"id\": \"a\", \"name\": \"Future\"}]}");
        // The format-2 file is refused, so the list starts empty.
        assertHas(startOutput(), "ERROR pelnonix-hotbar - Failed to load presets, starting with empty list",
                "Unsupported preset format 2");
        assertHas(run("key open_menu\nscreen"), "text \"0/64\"");
        run("click Save\ntype Kit\npress 257");
        assertHas(Files.readString(file), "\"name\": \"Kit\"");
        // The first save backs up the refused file, because it is still on disk.
        assertHas(Files.readString(file.resolveSibling("presets.json.bak")), "\"format\": 2");
        run("click Rename\ntype Tools\npress 257");
        assertHas(Files.readString(file), "\"name\": \"Tools\"");
        assertHas(Files.readString(file.resolveSibling("presets.json.bak")), "\"name\": \"Kit\"");

        // The Backup toggle turns backups off. Deleting Tools therefore leaves the .bak still
        // holding Kit, and no .tmp file is left behind after the writes.
        run("click Settings\nclick Next\nclick Next\nclick Backup\nclick Close\nclick Delete\nclick Confirm");
        assertLacks(Files.readString(file), "Tools");
        assertHas(Files.readString(file.resolveSibling("presets.json.bak")), "\"name\": \"Kit\"");
        assertFalse(Files.exists(file.resolveSibling("presets.json.tmp")));
        assertHas(Files.readString(file.resolveSibling("presets.json.unreadable")), "\"name\": \"Future\"");
    }

    /**
     * Runs an empty command so the game has started before its start log is returned.
     */
    private static String startOutput() {
        run("");
        return startOutput;
    }
}

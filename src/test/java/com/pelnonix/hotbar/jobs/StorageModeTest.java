/*
 * Checks switching storage mode while on a server. Per-world mode shows that server's own list,
 * saved to a file of its own. Switching back shows the global list again and writes GLOBAL to the
 * settings.
 */
package com.pelnonix.hotbar.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StorageModeTest extends GameTest {
    @Test
    void perWorldModeKeepsAPresetsFileForTheWorld() throws Exception {
        run("join mp play.example.net:25565\nkey open_menu\nclick Save\ntype Global\npress 257");
        assertHas(run("click Settings\nclick Next\nclick Next\nclick Storage\nscreen"), "Storage: Per world");
        // The new per-world list starts empty, so the global preset is not shown.
        assertHas(run("click Close\nscreen"), "text \"0/64\"");
        assertLacks(run("screen"), "text \"Global\"");
        run("click Save\ntype Server\npress 257");
        // The folder name is mp_ followed by the server address, with its dots and colon turned
        // into underscores.
        assertHas(Files.readString(config("pelnonix-hotbar/worlds/mp_play_example_net_25565/presets.json")), "\"Server\"");
        assertHas(run("click Settings\nclick Next\nclick Next\nclick Storage\nclick Close\nscreen"), "text \"Global\"");
        assertTrue(Files.readString(config("pelnonix-hotbar.json")).contains("\"storageMode\": \"GLOBAL\""));
    }
}

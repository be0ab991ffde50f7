/*
 * Checks that in per-world storage each world joined keeps its own presets file. Switching back to
 * global storage shows the shared list in every world.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PerWorldJoinTest extends GameTest {
    @Test
    void perWorldPresetsSwitchWithTheWorldJoined() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"storageMode\": \"PER_WORLD\"}");
        run("join sp WorldA\nkey open_menu\nclick Save\ntype Castle\npress 257\nleave");
        assertHas(run("join sp WorldB\nkey open_menu\nscreen"), "text \"0/64\"");
        run("click Save\ntype Farm\npress 257\nleave");
        // The world's file sits in a folder named after the join type and the world name.
        assertHas(Files.readString(config("pelnonix-hotbar/worlds/sp_WorldB/presets.json")), "\"Farm\"");
        String out = run("join sp WorldA\nkey open_menu\nscreen");
        assertHas(out, "text \"Castle\"", "text \"1/64\"");
        assertLacks(out, "Farm");

        // The Storage toggle on the third settings page switches back to global. Shared is saved
        // there, so WorldB then shows it with a count of one.
        run("click Settings\nclick Next\nclick Next\nclick Storage\nclick Close\nclick Save\ntype Shared\npress 257\nleave");
        assertHas(run("join sp WorldB\nkey open_menu\nscreen"), "text \"Shared\"", "text \"1/64\"");
    }
}

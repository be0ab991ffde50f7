/*
 * Checks that the open_menu key shows the empty preset list with a blank search box and the action
 * buttons. Load, Rename, Duplicate, Delete and Favorite are inactive while no preset exists.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class OpenMenuTest extends GameTest {
    @Test
    void keyKOpensThePresetList() {
        String out = run("key open_menu\nscreen");
        assertHas(out, "screen Hotbar Presets", "text \"0/64\"", "text \"No presets yet. Press Save to make one.\"",
                "widget EditBox \"Search presets...\" value=\"\"", "widget Button \"Save\" at",
                "widget Button \"Load\" inactive", "widget Button \"Rename\" inactive", "widget Button \"Duplicate\" inactive",
                "widget Button \"Delete\" inactive", "widget Button \"Favorite\" inactive", "widget Button \"Import\" at",
                "widget Button \"Export\" at", "widget Button \"Settings\" at");
        // Pressing 256 closes the list, leaving no screen open.
        assertHas(run("press 256\nscreen"), "no screen open");
    }
}

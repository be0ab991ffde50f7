/*
 * Checks that Duplicate adds a selected copy with " copy" appended to its name, up to the preset
 * cap.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class DuplicateTest extends GameTest {
    @Test
    void duplicateAddsASelectedCopyUpToTheCap() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"maxPresets\": 3}");
        run("join sp World\nkey open_menu\nclick Save\ntype Kit\npress 257");
        assertHas(run("click Duplicate\nclick Rename\nscreen"), "Duplicated as \"Kit copy\"", "value=\"Kit copy\"");
        // Closing the rename box leaves "Kit copy" selected, so its duplicate becomes "Kit copy
        // copy". That reaches the cap of three and turns Duplicate inactive.
        assertHas(run("press 256\nclick Duplicate\nscreen"), "Duplicated as \"Kit copy copy\"", "text \"3/3\"",
                "widget Button \"Duplicate\" inactive");
    }
}

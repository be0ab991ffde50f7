/*
 * Checks that out-of-range settings are clamped at start, turning 9000 into 512 and 0.1 into 0.5.
 * The file is then rewritten, including defaults for keys it lacked.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsFileTest extends GameTest {
    @Test
    void outOfRangeSettingsAreClampedAndWrittenBack() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"maxPresets\": 9000, \"uiScale\": 0.1, \"hudFeedback\": false}");
        assertHas(run("key open_menu\nscreen"), "text \"0/512\"");
        assertHas(Files.readString(config("pelnonix-hotbar.json")), "\"maxPresets\": 512", "\"uiScale\": 0.5",
                "\"hudFeedback\": false", "\"chatFeedback\": true");
    }
}

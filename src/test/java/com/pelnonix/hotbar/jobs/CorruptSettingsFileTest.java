/*
 * Checks that a settings file that cannot be parsed at start logs an error and leaves the default
 * cap, which shows as 0/64.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class CorruptSettingsFileTest extends GameTest {
    @Test
    void aCorruptSettingsFileFallsBackToDefaults() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"maxPresets\": [");
        assertHas(run("key open_menu\nscreen"), "text \"0/64\"");
        assertHas(startOutput, "ERROR pelnonix-hotbar - Could not read config, falling back to defaults");
    }
}

/*
 * Checks the three settings pages. Each change takes effect at once and is written to the settings
 * file. Close returns to the list, which shows the new cap.
 */
package com.pelnonix.hotbar.jobs;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsTest extends GameTest {
    @Test
    void everySettingChangesAtOnceAndIsWritten() throws Exception {
        write(config("pelnonix-hotbar.json"), "{\"maxPresets\": 4, \"uiScale\": 2.5}");
        String out = run("key open_menu\nclick Settings\nscreen");
        // The cap and the scale appear as inactive buttons showing their values.
        assertHas(out, "screen Pelnonix Hotbar Settings", "text \"General\"", "text \"1/3\"",
                "widget Button \"4\" inactive", "widget Button \"2.5\" inactive", "Sort: Custom");
        out = run("click -\nclick -\nclick Include inventory\nclick Default category\nclick Sort\nscreen");
        // Default category steps from None to Combat, and Sort steps from Custom to Name.
        assertHas(out, "widget Button \"3\" inactive", "value=\"false\"", "Default category: Combat", "Sort: Name");
        // The mouse press at 385,155 leaves the scale at 2.5, as the file confirms.
        assertHas(run("mouse 385 155\nscreen"), "widget Button \"2.5\" inactive");
        String file = Files.readString(config("pelnonix-hotbar.json"));
        assertHas(file, "\"maxPresets\": 3", "\"includeInventory\": false", "\"defaultCategory\": \"COMBAT\"",
                "\"sortMode\": \"NAME\"", "\"uiScale\": 2.5");
        assertHas(run("click Next\nscreen"), "text \"Display and feedback\"", "text \"2/3\"", "Show missing warnings");
        assertHas(run("click Next\nscreen"), "text \"Storage\"", "text \"3/3\"", "Storage: Global");
        // Sound is on page two, and turning it off is written as soundFeedback false.
        assertHas(run("click Next\nclick < Previous\nclick < Previous\nclick Sound\nscreen"), "text \"2/3\"", "\"Sound feedback\" value=\"false\"");
        assertHas(Files.readString(config("pelnonix-hotbar.json")), "\"soundFeedback\": false");
        // The list count now reads 0/3, using the cap set here.
        assertHas(run("click Close\nscreen"), "screen Hotbar Presets", "text \"0/3\"");
    }
}

/*
 * Checks deleting a preset. With confirmation on, Delete opens a prompt: Cancel keeps the preset
 * and Confirm removes it. With confirmation off, Delete removes the selected preset at once.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class DeleteTest extends GameTest {
    @Test
    void deleteAsksFirstOnlyWhileConfirmIsOn() {
        run("join sp World\nkey open_menu\nclick Save\ntype Kit\npress 257");
        assertHas(run("click Delete\nscreen"), "screen Delete Preset", "Delete \"Kit\"? This cannot be undone.");
        String out = run("click Cancel\nscreen");
        assertHas(out, "screen Hotbar Presets", "text \"Kit\"");
        assertLacks(out, "Deleted");
        assertHas(run("click Delete\nclick Confirm\nscreen"), "Deleted preset \"Kit\"", "text \"0/64\"");

        // Confirm destructive is on the third settings page, which is why Next is clicked twice.
        run("click Save\ntype Tools\npress 257\nclick Settings\nclick Next\nclick Next\nclick Confirm destructive\nclick Close");
        assertHas(run("mouse 100 71\nclick Delete\nscreen"), "Deleted preset \"Tools\"", "screen Hotbar Presets", "text \"0/64\"");
    }
}

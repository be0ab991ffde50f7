/*
 * Checks that load_last reports when nothing has been loaded yet, and otherwise reloads the preset
 * last loaded, not the last one saved.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class LoadLastTest extends GameTest {
    @Test
    void loadLastLoadsTheLastPresetUsed() {
        assertHas(run("join sp World\nkey load_last"), "[chat] [Pelnonix] No preset has been loaded yet");
        // The double click on the top row loads Bow, even though Other was saved after it.
        run("give bow 1 0\nkey open_menu\nclick Save\ntype Bow\npress 257\nclick Save\ntype Other\npress 257\n"
                + "mouse 100 71 0 double\npress 256");
        String out = run("clear\ngive bow 1 7\nkey load_last\ninv");
        assertHas(out, "Loaded preset \"Bow\"", "slot 0 minecraft:bow x1");
    }
}

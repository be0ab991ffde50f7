/*
 * Checks that the next and previous keys cycle through the presets in list order and wrap at both
 * ends.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class NextPreviousPresetTest extends GameTest {
    @Test
    void nextAndPreviousCycleThroughThePresetsAndWrap() {
        assertHas(run("join sp World\nkey next_preset"), "[chat] [Pelnonix] There are no presets to switch to");
        run("key open_menu\nclick Save\ntype A\npress 257\nclick Save\ntype B\npress 257\nclick Save\ntype C\npress 257\n"
                + "press 256");
        // The first press of next lands on B. After C it wraps round to A, and previous from A
        // wraps back to C.
        assertHas(run("key next_preset"), "Loaded preset \"B\"");
        assertHas(run("key next_preset"), "Loaded preset \"C\"");
        assertHas(run("key next_preset"), "Loaded preset \"A\"");
        assertHas(run("key previous_preset"), "Loaded preset \"C\"");
    }
}

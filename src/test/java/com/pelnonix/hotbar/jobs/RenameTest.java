/*
 * Checks that Rename offers the current name and numbers a name that is already taken, comparing
 * names without regard to case.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class RenameTest extends GameTest {
    @Test
    void renameOffersTheNameAndNumbersATakenOne() {
        run("join sp World\nkey open_menu\nclick Save\ntype Kit\npress 257\nclick Save\ntype Tools\npress 257");
        assertHas(run("click Rename\nscreen"), "screen Rename Preset", "value=\"Tools\"");
        assertHas(run("type Axes\npress 257\nscreen"), "Renamed to \"Axes\"", "text \"Axes\"");
        // "kit" clashes with "Kit", so it becomes "kit (2)".
        assertHas(run("click Rename\ntype kit\nclick Confirm\nscreen"), "Renamed to \"kit (2)\"", "text \"kit (2)\"");
        // "KIT (2)" matches only the preset's own name, so it is kept as typed.
        assertHas(run("click Rename\ntype KIT (2)\npress 257"), "Renamed to \"KIT (2)\"");
    }
}

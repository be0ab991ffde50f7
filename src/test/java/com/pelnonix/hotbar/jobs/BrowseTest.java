/*
 * Checks the tooltips shown when hovering over the preset list, and mouse-wheel scrolling once
 * four presets overflow the visible rows.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class BrowseTest extends GameTest {
    @Test
    void hoveringShowsATooltipAndTheWheelScrollsALongList() {
        // Archer is loaded once and then favorited, so its tooltip shows one use and Favorite. B,
        // C and D are saved after it.
        run("join sp World\ngive bow 1 0\ngive arrow 64 1\nkey open_menu\nclick Save\ntype Archer\npress 257\n"
                + "click Load\nclick Favorite\nclick Save\ntype B\npress 257\nclick Save\ntype C\npress 257\n"
                + "click Save\ntype D\npress 257");
        String out = run("hover 100 75");
        assertHas(out, "tooltip Archer", "tooltip Scope: Full inventory", "tooltip Items: 2", "tooltip Uses: 1",
                "tooltip Created: ", "tooltip Last used: ", "tooltip Favorite");
        assertHas(run("hover 100 140"), "tooltip C", "tooltip Never used");
        // The point at y 30 lies above the rows, so nothing is hovered.
        assertHas(run("hover 100 30"), "tooltip none");

        out = run("screen");
        // Three rows fit, 32 pixels apart, so D is not drawn.
        assertHas(out, "text \"Archer\" at 74,71", "text \"C\" at 74,135");
        assertLacks(out, "text \"D\"");
        out = run("scroll 100 100 -1\nscreen");
        assertHas(out, "text \"B\" at 74,77", "text \"D\" at 74,141");
        assertLacks(out, "text \"Archer\"");
        // Five more notches still leave D under y 140, so scrolling stops at the end of the list.
        assertHas(run("scroll 100 100 -5\nhover 100 140"), "tooltip D");
    }
}

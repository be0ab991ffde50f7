/*
 * Checks that favorites sort to the top of the list.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class FavoriteTest extends GameTest {
    @Test
    void favoritesAreListedFirst() {
        run("join sp World\nkey open_menu\nclick Save\ntype Alpha\npress 257\nclick Save\ntype Beta\npress 257");
        // Beta was saved last and is selected, so Favorite lifts it above Alpha.
        String out = run("click Favorite\nscreen");
        assertHas(out, "widget Button \"Unfavorite\"", "text \"Beta\" at 56,71", "text \"Alpha\" at 56,103");
        // A mouse press with 1 as its third field toggles the favorite of the row clicked. With
        // both presets favorited, Alpha comes first again. Unfavoriting Alpha puts Beta back on
        // top.
        out = run("mouse 100 103 1\nscreen");
        assertHas(out, "text \"Alpha\" at 56,71", "text \"Beta\" at 56,103");
        assertHas(run("mouse 100 71 1\nscreen"), "text \"Beta\" at 56,71", "widget Button \"Favorite\"");
    }
}

/*
 * Checks that each click of Sort in settings changes the order of the list.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class SortTest extends GameTest {
    private static String[] rows(String first, String second, String third) {
        return new String[] {"\"" + first + "\" at 56,71", "\"" + second + "\" at 56,103", "\"" + third + "\" at 56,135"};
    }

    @Test
    void theSortModeOrdersTheList() throws Exception {
        run("join sp World\nkey open_menu\nclick Save\ntype b\npress 257");
        // The pauses keep the three presets' timestamps apart.
        Thread.sleep(5);
        run("click Save\ntype C\npress 257\nclick Load\nclick Load");
        Thread.sleep(5);
        // The click at y 71 selects b, which is then loaded once. C has been loaded twice and a
        // never.
        run("click Save\ntype a\npress 257\nmouse 100 71\nclick Load");
        assertHas(run("screen"), rows("b", "C", "a"));
        // Sorting by name ignores case, putting a before b and b before C.
        assertHas(run("click Settings\nclick Sort\nclick Close\nscreen"), rows("a", "b", "C"));
        assertHas(run("click Settings\nclick Sort\nclick Close\nscreen"), rows("a", "C", "b"));
        // The last order follows use count: C, loaded twice, then b, then a.
        assertHas(run("click Settings\nclick Sort\nclick Close\nscreen"), rows("C", "b", "a"));
    }
}

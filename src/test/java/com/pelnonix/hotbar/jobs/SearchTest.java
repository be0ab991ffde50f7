/*
 * Checks that search keeps the presets whose names contain the typed text, ignoring case.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class SearchTest extends GameTest {
    @Test
    void searchKeepsNamesContainingTheTextIgnoringCase() {
        run("join sp World\nkey open_menu\nclick Save\ntype Mining Kit\npress 257\nclick Save\ntype Farm\npress 257");
        String out = run("click Search\ntype kIT\nscreen");
        assertHas(out, "text \"Mining Kit\"");
        assertLacks(out, "text \"Farm\"");
        // The new text replaces the search, and a search that matches nothing names the text in
        // its message.
        assertHas(run("type nether\nscreen"), "text \"No preset matches \"nether\"\"");
    }
}

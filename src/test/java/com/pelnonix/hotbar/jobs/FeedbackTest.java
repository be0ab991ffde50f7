/*
 * Checks that each piece of feedback goes to chat, the HUD and sound only while that channel is
 * on. Warnings about missing items follow a setting of their own.
 */
package com.pelnonix.hotbar.jobs;

import org.junit.jupiter.api.Test;

class FeedbackTest extends GameTest {
    @Test
    void feedbackGoesToChatHudAndSoundWhileEachIsOn() throws Exception {
        String out = run("join sp World\nkey load_last\nkey open_menu\nclick Save\nclick Confirm\npress 256\nhud");
        assertHas(out, "[chat] [Pelnonix] No preset has been loaded yet", "[sound] minecraft:block.note_block.bass pitch 0.8",
                "[chat] [Pelnonix] Saved preset \"Untitled\"", "[sound] minecraft:block.note_block.bell pitch 1.2",
                "hud text \"No preset has been loaded yet\" at", "hud text \"Saved preset \"Untitled\"\" at");
        // Four more notices push the save message out of the HUD.
        run("key load_last\nkey load_last\nkey load_last\nkey load_last");
        assertLacks(run("hud"), "Saved preset");
        // The pause outlasts the time HUD lines stay shown.
        Thread.sleep(3600);
        assertLacks(run("hud"), "hud text");

        // HUD and chat are switched off on page two. clear empties the inventory, so loading Food
        // fails for lack of bread.
        run("give bread 1 0\nkey open_menu\nclick Save\ntype Food\npress 257\nclick Settings\nclick Next\nclick HUD\n"
                + "click Chat\nclick Close\nclear");
        out = run("click Load\nhud");
        assertHas(out, "[sound] minecraft:block.note_block.bass");
        assertLacks(out, "[chat]", "Cannot load");
        // Chat is back on but Show missing is off, so the failed load sends nothing, and sound is
        // now off too.
        run("click Settings\nclick Next\nclick Chat\nclick Sound\nclick Show missing\nclick Close");
        assertLacks(run("click Load"), "[chat]", "[sound]");
        // Turning Show missing back on brings the list of missing items to chat, still without any
        // sound.
        out = run("click Settings\nclick Next\nclick Show missing\nclick Close\nclick Load");
        assertHas(out, "[chat] [Pelnonix] Cannot load \"Food\", items missing:", "[chat]   - Bread x1");
        assertLacks(out, "[sound]");
    }
}

package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** What a player reads in a whole match comes from the lang file, with its values filled in. */
class LanguageTest {
    @Test
    void messagesScreenAndHudOfAMatchAreEnglish() {
        String out = ItemsAndBlocksTest.play(Launcher.session(), "give instant_pitch", "use 0 -1 0", "tp -9 1 0",
                "useblock -10 1 0", "button 1", "screen", "tick 6040", "hud");
        assertTrue(out.contains("Small stadium ready!") && out.contains("[Volume: 50%]") && out.contains("One minute left!")
                && out.contains("Ten seconds left!"), out);
        assertTrue(out.contains("Full time!\nDraw 0 - 0!") && out.contains("action bar: Red 0 - 0 Blue | 00:00"), out);
        assertFalse(out.contains("nicktalesoccer.") || out.contains("%s"), out);
    }
}

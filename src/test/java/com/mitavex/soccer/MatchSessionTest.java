/*
 * Plays one session from a fresh pitch to a reloaded board, so score, clock and entities carry
 * over between calls.
 */
package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** A new user's session: build a pitch, start a match, score, play to the end, save and load the board. */
class MatchSessionTest {
    @Test
    void goalCountsTheMatchEndsWithTheWinnerAndTheBoardSurvivesALoad() {
        Function<String, String> game = Launcher.session();
        String out = ItemsAndBlocksTest.play(game, "give instant_pitch", "use 0 -1 0", "tp -9 1 0", "useblock -10 1 0", "button 1");
        String ball = StartTest.id(out, "soccer_ball");
        // A sprinting attack from just behind the centre spot scores for Red. 40 ticks are two
        // seconds, so the board reads 04:58.
        out = ItemsAndBlocksTest.play(game, "tp 0.5 0 -0.8", "look 0 0", "sprint on", "attack " + ball, "tick 40", "screen", "render");
        assertTrue(out.contains("GOAL for the Red team!") && out.contains("Red: 1  -  Blue: 0"), out);
        assertTrue(out.contains("scoreboard[facing=east] at -10 1 0: text at 1.55 2.00 0.50: FUTBOL EJEMPLO; text at 1.63 1.70 0.50: ROJO 1 - 0 AZUL; text at 1.70 1.40 0.50: 04:58"), out);
        // 6000 more ticks run out the five minutes, and the save comes before button 0 clears the
        // score.
        out = ItemsAndBlocksTest.play(game, "tick 6000", "save", "tp -9 1 0", "button 0", "screen");
        assertTrue(out.contains("Full time!\nRed team wins 1 - 0!") && out.contains("Red: 0  -  Blue: 0"), out);
        out = ItemsAndBlocksTest.play(game, "load", "screen");
        // Loading brings back the saved 1 - 0 rather than the cleared board, along with the ball.
        assertTrue(out.contains("loaded 2 block entities, 1 entities") && out.contains("Red: 1  -  Blue: 0"), out);
        assertTrue(out.contains("nicktalesoccer:soccer_ball Soccer Ball at 0.50 0.00 6.95"), out);
    }
}

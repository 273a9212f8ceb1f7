/*
 * Plays the match keys end to end. Each key command is a press that reaches the server as a
 * MatchActionPayload. All steps share one session, so the pitch, the players and the match persist
 * between calls.
 */
package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** The match keys, sent to the server as a payload: pass, kick and a slide foul in a match, nothing outside one. */
class MatchKeysTest {
    @Test
    void keysPassKickAndSlideOnlyWhileAMatchRuns() {
        Function<String, String> game = Launcher.session();
        String out = ItemsAndBlocksTest.play(game, "give instant_pitch", "use 0 -1 0", "wear jersey_red", "tp 0.5 0 -0.8", "key action", "entities");
        // Before a match starts, the action key neither kicks nor moves the ball.
        assertTrue(!out.contains("kick") && out.contains("Soccer Ball at 0.50 0.20 0.50"), out);
        // A red teammate waits at z 12 and a blue opponent at 5 0 -5 before Player starts the
        // match from the board.
        ItemsAndBlocksTest.play(game, "join Mate", "wear jersey_red", "tp 0.5 0 12", "join Blue", "wear jersey_blue", "tp 5 0 -5",
                "as Player", "tp -9 1 0", "useblock -10 1 0", "button 1", "tp 0.5 0 -0.8", "look 0 0");
        out = ItemsAndBlocksTest.play(game, "key pass", "tick 12", "entities");
        StartTest.id(out, "referee Referee");
        assertTrue(out.contains("Soccer Ball at 0.50 0.00 10."), out);
        out = ItemsAndBlocksTest.play(game, "tp 0.5 0 8.8", "key action", "tick 12");
        assertTrue(out.contains("sound nicktalesoccer:kick (players)"), out);
        // Sliding in beside the blue player is a foul: the first foul earns a yellow card, and a
        // second one 12 ticks later earns a red.
        out = ItemsAndBlocksTest.play(game, "tp 5 0 -6.5", "key action");
        assertTrue(out.contains("[to Blue] Referee: yellow card for Player!"), out);
        out = ItemsAndBlocksTest.play(game, "tick 12", "tp 5 0 -6.5", "key action");
        assertTrue(out.contains("[to Blue] Referee: red card for Player!"), out);
    }
}

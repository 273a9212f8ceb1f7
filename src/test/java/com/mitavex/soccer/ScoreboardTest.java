/*
 * Checks the scoreboard menu on a small generated pitch. openBoard builds the pitch and opens the
 * board, and later commands press menu buttons by index and read the screen, HUD, render and
 * entity output. Each test gets its own session through the field, so each button's effect carries
 * to the next within a test.
 */
package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** The scoreboard's menu buttons, goals and bots, on a small generated pitch. */
class ScoreboardTest {
    private final Function<String, String> game = Launcher.session();

    private String play(String... commands) {
        return ItemsAndBlocksTest.play(game, commands);
    }

    private String openBoard() {
        return play("give instant_pitch", "use 0 -1 0", "tp -9 1 0", "useblock -10 1 0");
    }

    @Test
    void buttonsChangeTheSettingsThatTheScreenShows() {
        openBoard();
        // Button 9 is pressed twice and the others once, and the screen shows where each setting
        // ends up.
        String out = play("button 2", "button 3", "button 4", "button 5", "button 6", "button 7", "button 8", "button 9", "button 9", "screen");
        assertTrue(out.contains("Match duration set to 10 minutes.") && out.contains("[Goal Sound: Muted]") && out.contains("[Volume: 75%]"), out);
        assertTrue(out.contains("[Duration: 10 min]") && out.contains("[Referee: Off]") && out.contains("[Start Match]"), out);
        assertTrue(out.contains("[Red Bots: Easy]") && out.contains("[Blue Bots: Easy]") && out.contains("[Red Keeper: Easy]") && out.contains("[Blue Keeper: Normal]"), out);
        assertTrue(out.contains("Time: 10:00"), out);
    }

    @Test
    void pausedMidSecondTheHudStillReachesPlayersAndFullTimeReachesTheBoard() {
        openBoard();
        // Starting and then pausing after 7 ticks stops the clock mid-second. Bob joins near the
        // board and still gets the HUD with the pause mark.
        String out = play("button 1", "tick 7", "button 1", "join Bob", "as Bob", "tp -9 1 0", "tick 10", "hud");
        assertTrue(out.contains("action bar: Red 0 - 0 Blue | 05:00 ⏸"), out);
        // 6040 ticks run out the five minutes with some slack, and the board then renders 00:00
        // with its pause label.
        out = play("as Player", "button 1", "tick 6040", "render");
        assertTrue(out.contains("Full time!") && out.contains("00:00 [PAUSA]"), out);
    }

    @Test
    void goalSoundFollowsVolumeAndMuteAndTheBallGoesBackToTheCentre() {
        String ball = StartTest.id(openBoard(), "soccer_ball");
        String out = play("button 3", "button 1", "tp 0.5 0 -0.8", "look 0 0", "sprint on", "attack " + ball, "tick 40", "entities");
        // Button 3 raised the volume from its 50% default to 0.75, and the goal sound plays at
        // that level.
        assertTrue(out.contains("sound nicktalesoccer:goal (records) at -1 2 15, volume 0.75"), out);
        assertTrue(out.contains("GOAL for the Red team!") && out.contains("Soccer Ball at 0.50 0.10 0.50"), out);
        // Button 2 mutes the goal sound, so the second goal is silent.
        out = play("tick 60", "tp -9 1 0", "button 2", "tp 0.5 0 -0.8", "attack " + ball, "tick 40");
        assertTrue(out.contains("GOAL for the Red team!") && !out.contains("sound nicktalesoccer:goal"), out);
    }

    @Test
    void botsAndKeepersInTheirJerseysJoinByModeChaseTheBallAndLeaveWhenOff() {
        openBoard();
        String out = play("wear jersey_blue", "button 5", "button 6", "button 8", "button 1", "give soccer_ball", "use 2 -1 -10", "tick 20", "render");
        assertFalse(out.contains("nicktalesoccer:referee"), out);
        assertTrue(out.contains("Bot 1 at 0.50 0.00 -1.30") && out.contains("Red Goalkeeper at 1.42 0.00 -11.89"), out);
        assertTrue(out.contains("humanoid/jersey_red.png") && out.contains("humanoid/keeper_red.png"), out);
        String bot = StartTest.id(out, "match_npc Bot 1"), keeper = StartTest.id(out, "match_npc Red Goalkeeper");
        // Three more presses cycle each of the two modes back to off, and the bot and the keeper
        // are removed on the next tick.
        out = play("button 6", "button 6", "button 6", "button 8", "button 8", "button 8", "tick 1");
        assertTrue(out.contains("removed entity " + bot + "\nremoved entity " + keeper), out);
    }
}

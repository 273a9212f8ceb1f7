/*
 * Checks the mod's boot log and a sprinting kick, and holds the id helper that the other test
 * classes use.
 */
package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** The host's start: the mod constructed, its registers filled, its mixins applied. */
class StartTest {
    @Test
    void launcherConstructsTheModAndPrintsWhatItRegistered() {
        // bootLog returns the launcher's startup log, which lists each registry the mod filled.
        String log = Launcher.bootLog();
        assertTrue(log.contains("Constructed mod nicktalesoccer (com.mitavex.soccer.MitavexSoccer)"), log);
        assertTrue(log.contains("Registered block: goal_post_red, goal_post_blue, scoreboard, stadium_floodlight"), log);
        assertTrue(log.contains("Registered entity_type: match_npc, referee, soccer_ball") && log.contains("Registered menu: scoreboard_menu"), log);
        assertTrue(log.contains("Creative tab Futbol Mitavex: soccer_ball, instant_pitch,") && log.contains("Entity attributes: 2 types"), log);
    }

    @Test
    void sprintingKickKeepsTheSprintAndPosesTheKickingLegsWithTheirSkinLayer() {
        Function<String, String> game = Launcher.session();
        String out = ItemsAndBlocksTest.play(game, "give soccer_ball", "use 0 -1 1", "sprint on");
        out = ItemsAndBlocksTest.play(game, "attack " + id(out, "soccer_ball"), "tick 3", "entities", "render");
        // The player keeps sprinting after the kick, and the pants layer copies each leg's
        // rotation.
        assertTrue(out.contains("Player at 0.50 0.00 0.50, sprinting\n"), out);
        assertTrue(out.contains("legs x-rot right -1.12 left 0.19, pants right -1.12 left 0.19"), out);
        assertTrue(out.contains("first person MAIN_HAND (hand hidden): 16 vertices"), out);
    }

    /** The id of the entity of that type that the output saw spawn. */
    static String id(String out, String type) {
        // Takes the number after '#' in a line such as 'spawned #12 nicktalesoccer:soccer_ball'.
        // type goes into the regex as it stands, and only the first match counts.
        Matcher m = Pattern.compile("spawned #(\\d+) [a-z]+:" + type).matcher(out);
        // If no spawn of that type appears, the test fails and shows the whole output.
        assertTrue(m.find(), out);
        return m.group(1);
    }
}

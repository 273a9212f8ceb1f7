/*
 * Drives the mod's items and blocks through a game session from Launcher.session(), which takes
 * one text command at a time and returns what it printed. JUnit makes a fresh instance, and so a
 * fresh session, for each test, and commands within one test share the world they build. The
 * static play helper also serves the other test classes with sessions of their own. Every
 * assertion passes the whole output as its failure message.
 */
package com.mitavex.soccer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.loading.Launcher;

/** The mod's own items and blocks, played through the stand-in game as a user types them. */
class ItemsAndBlocksTest {
    private final Function<String, String> game = Launcher.session();

    static String play(Function<String, String> game, String... commands) {
        StringBuilder out = new StringBuilder();
        // Outputs are joined in command order, so one assertion can search across several
        // commands.
        for (String command : commands) out.append(game.apply(command));
        return out.toString();
    }

    private String play(String... commands) {
        return play(game, commands);
    }

    @Test
    void ballItemPutsABallOnTopOfTheClickedBlock() {
        String out = play("give soccer_ball 2", "use 3 -1 3");
        assertTrue(out.contains("holding 1 nicktalesoccer:soccer_ball"), out);
        // The ball sits at the clicked block's top centre, 3 + 0.5, -1 + 1.0, 3 + 0.5, and one of
        // the two balls stays in hand.
        assertTrue(out.contains("nicktalesoccer:soccer_ball Soccer Ball at 3.50 0.00 3.50"), out);
    }

    @Test
    void ballIsPassedUntilItStopsPushedByWalkingAndPickedUpBySneaking() {
        // At yaw 0 the player faces +z, toward the ball placed at 0.5 0 2.5.
        String ball = StartTest.id(play("give soccer_ball", "use 0 -1 2", "look 0 0"), "soccer_ball");
        assertTrue(play("interact " + ball, "tick 70", "entities").contains("Soccer Ball at 0.50 0.00 7.27"));
        // With the player moved past the rolled ball to z 7.6, ten ticks push the ball back down
        // to 4.42.
        assertTrue(play("tp 0.5 0 7.6", "tick 10", "entities").contains("Soccer Ball at 0.50 0.00 4.42"));
        String out = play("sneak on", "interact " + ball, "use 0 -1 4");
        // A sneaking interaction picks the ball up and removes the entity, and the returned item
        // places a new ball at 4.50.
        assertTrue(out.contains("removed entity " + ball) && out.contains("Soccer Ball at 0.50 0.00 4.50"), out);
    }

    @Test
    void beerBurpsAndMakesTheDrinkerDizzyWhenFinished() {
        // getUseDuration is 32 ticks, so after 31 the drink has not finished and no burp has
        // played.
        assertFalse(play("give beer", "use", "tick 31").contains("burp"));
        String out = play("tick 1", "entities");
        assertTrue(out.contains("sound nicktalesoccer:burp"), out);
        assertTrue(out.contains("effects [nausea 1 for 200 ticks]"), out);
    }

    @Test
    void scoreboardFacesThePlayerAndOpensItsMenu() {
        String out = play("look 180 0", "give scoreboard", "use 2 -1 0", "block 2 0 0");
        assertTrue(out.contains("nicktalesoccer:scoreboard[facing=south], light 0"), out);
        out = play("useblock 2 0 0", "screen");
        // Using a board placed by hand changes no blocks.
        assertFalse(out.contains("blocks changed"), out);
        assertTrue(out.contains("[Start Match]") && out.contains("Time: 05:00"), out);
    }

    @Test
    void scoreboardOfAGeneratedPitchRebuildsItsBrokenWallsWhenUsed() {
        // Builds the small pitch at the origin, breaks two wall blocks on different sides, then
        // stands by the board at -10 1 0.
        play("give instant_pitch", "use 0 -1 0", "break 16 1 0", "break 10 3 16", "tp -9 1 0");
        String out = play("useblock -10 1 0", "block 16 1 0", "block 10 3 16", "screen");
        // Using the board puts iron bars back in both gaps before its menu opens.
        assertTrue(out.contains("2 blocks changed\nminecraft:iron_bars, light 0\nminecraft:iron_bars"), out);
        assertTrue(out.contains("[Start Match]"), out);
    }

    @Test
    void floodlightFacesThePlayerAndGivesFullLight() {
        String out = play("look 90 0", "give stadium_floodlight", "use 0 -1 4", "block 0 0 4");
        assertTrue(out.contains("nicktalesoccer:stadium_floodlight[facing=east], light 15"), out);
    }

    @Test
    void ballIsRenderedThroughItsModelAndTexture() {
        String out = play("give soccer_ball", "use 0 -1 3", "render");
        assertTrue(out.contains("Soccer Ball at 0.50 0.00 3.50: 8 vertices, entity_cutout_no_cull nicktalesoccer:textures/entity/soccer_ball.png"), out);
    }

    @Test
    void cardsAreShownToAPlayerOrRaisedAndTheWhistleIsBlown() {
        // join adds Bob, and as Player turns the commands back to the first player, who then uses
        // the cards on Bob.
        String bob = StartTest.id(play("join Bob", "as Player"), "player Bob");
        String out = play("give yellow_card", "interact " + bob, "give red_card", "interact " + bob, "entities");
        assertTrue(out.contains("[to Bob] Yellow card shown to Bob!") && out.contains("[to Bob] Red card shown to Bob!"), out);
        assertTrue(out.contains("Bob at 0.50 0.00 0.50, effects [glowing 1 for 300 ticks, slowness 3 for 140 ticks]"), out);
        // Used in the air rather than on a player, the card and the whistle announce to everyone,
        // Bob included.
        out = play("give yellow_card", "use", "give referee_whistle", "use");
        assertTrue(out.contains("[to Bob] Player raises a yellow card!") && out.contains("[to Bob] Player blows the whistle!"), out);
        assertTrue(out.contains("sound nicktalesoccer:whistle (players)"), out);
    }

    @Test
    void jerseysCarryTheirTeamInTheTooltip() {
        String out = play("give jersey_red", "give keeper_red", "give keeper_blue");
        assertTrue(out.contains("holding 1 nicktalesoccer:keeper_red\ntooltip: Camiseta Oficial: EQUIPO ROJO"), out);
        assertTrue(out.contains("holding 1 nicktalesoccer:keeper_blue\ntooltip: Camiseta Oficial: EQUIPO AZUL"), out);
    }

    @Test
    void instantPitchBuildsItsMediumAndGiantSizes() {
        // The board lands 15 blocks west of the block clicked for a medium pitch and 21 west for a
        // giant one (100 - 79).
        String out = play("give instant_pitch_medium", "use 0 -1 0", "give instant_pitch_giant", "use 100 -1 0");
        assertTrue(out.contains("Medium stadium ready!") && out.contains("scoreboard[facing=east] at -15 1 0"), out);
        assertTrue(out.contains("Giant stadium ready!") && out.contains("scoreboard[facing=east] at 79 1 0"), out);
    }
}

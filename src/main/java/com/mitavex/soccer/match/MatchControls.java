/*
 * Handles a server-side match action for a player standing inside a running match: it finds the
 * player's scoreboard, rate-limits the player, then picks a ball close in front of them. A pass
 * sends that ball to the nearest teammate in view, and a plain action hurts the ball as a player
 * attack. Without a ball, a grounded player slides forward instead. The slide reports a foul if
 * its path crosses another player and otherwise nudges a ball on the path. Boards must be
 * registered through track before findMatch can see them, and both weakly keyed collections let
 * boards and players drop out once collected.
 */
package com.mitavex.soccer.match;

import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.item.TeamJerseyItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class MatchControls {
    /**
     * Iterating a synchronized wrapper still needs its lock, which is why findMatch streams inside
     * synchronized (BOARDS).
     */
    private static final Set<ScoreboardBlockEntity> BOARDS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Game time of each player's last accepted action.
     */
    private static final Map<Player, Long> LAST_ACTION = Collections.synchronizedMap(new WeakHashMap<>());

    private MatchControls() {
    }

    public static void track(ScoreboardBlockEntity board) {
        BOARDS.add(board);
    }

    /**
     * Returns null for players on neither team, for spectators, and when no live board in the same
     * level covers their position; where match areas overlap, the board whose area centre is
     * nearest wins.
     */
    public static ScoreboardBlockEntity findMatch(Player player) {
        if (team(player) == 0 || player.isSpectator()) {
            return null;
        }
        synchronized (BOARDS) {
            return BOARDS.stream()
                    .filter(board -> !board.isRemoved() && board.getLevel() == player.level() && board.isPositionInMatchArea(player.position()))
                    .min(Comparator.comparingDouble(board -> board.getMatchArea().getCenter().distanceToSqr(player.position())))
                    .orElse(null);
        }
    }

    /**
     * Red is 1, blue is 2, none is 0; red is checked first, so a player flagged as both counts as
     * red.
     */
    private static int team(Player player) {
        if (TeamJerseyItem.isPlayerOnRedTeam(player)) {
            return 1;
        }
        return TeamJerseyItem.isPlayerOnBlueTeam(player) ? 2 : 0;
    }

    public static void act(ServerPlayer player, boolean pass) {
        ScoreboardBlockEntity board = findMatch(player);
        if (board == null || !board.isRunning()) {
            return;
        }
        Level level = player.level();
        // With no earlier entry the default of now - 20 passes the check; after an action at tick
        // 100, tick 111 is rejected (11 < 12) and tick 112 is accepted.
        long now = level.getGameTime();
        // at most one action every 12 ticks
        if (now - LAST_ACTION.getOrDefault(player, now - 20L) < 12L) {
            return;
        }
        // Stored before the look check, so an action taken while looking straight up or down still
        // starts the cooldown.
        LAST_ACTION.put(player, now);
        Vec3 look = player.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0, look.z).normalize();
        // Looking nearly vertically leaves almost no horizontal part, which normalizes to a
        // zero-length vector and ends the action.
        if (forward.lengthSqr() < 0.01) {
            return;
        }
        // A ball counts only within 2.5 blocks, inside the match area, in sight and within about
        // 75 degrees of facing (dot above 0.25); the nearest one is taken.
        SoccerBallEntity ball = level.getEntitiesOfClass(SoccerBallEntity.class, player.getBoundingBox().inflate(2.5),
                        candidate -> candidate.canScoreGoal()
                                && board.isPositionInMatchArea(candidate.position())
                                && player.hasLineOfSight(candidate)
                                && candidate.distanceToSqr(player) <= 2.5 * 2.5
                                && candidate.position().subtract(player.position()).normalize().dot(forward) > 0.25)
                .stream().min(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(player))).orElse(null);
        if (pass) {
            if (ball == null) {
                return;
            }
            // A teammate must share the player's team, be within 20 blocks (400 is 20 squared), be
            // seen, and lie within about 14 degrees of the full look vector, pitch included (dot
            // at least 0.97).
            Player teammate = level.getEntitiesOfClass(Player.class, player.getBoundingBox().inflate(20),
                            candidate -> candidate != player
                                    && candidate.isAlive()
                                    && !candidate.isSpectator()
                                    && team(candidate) == team(player)
                                    && board.isPositionInMatchArea(candidate.position())
                                    && candidate.distanceToSqr(player) <= 400
                                    && player.hasLineOfSight(candidate)
                                    && candidate.getEyePosition().subtract(player.getEyePosition()).normalize().dot(look) >= 0.97)
                    .stream().min(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(player))).orElse(null);
            if (teammate == null) {
                return;
            }
            Vec3 delta = teammate.position().subtract(ball.position());
            Vec3 direction = new Vec3(delta.x, 0, delta.z).normalize();
            // The speed grows with distance and is capped: 10 blocks gives 0.8 + 0.4 = 1.2, and
            // the 1.55 cap is reached at 18.75 blocks.
            double speed = Math.min(1.55, 0.8 + delta.horizontalDistance() * 0.04);
            ball.setDeltaMovement(direction.scale(speed).add(0, 0.11, 0));
            // Marks the new velocity to be sent to clients.
            ball.hurtMarked = true;
            // event 110 plays the kick animation on clients
            level.broadcastEntityEvent(player, (byte) 110);
        } else if (ball != null) {
            ball.hurt(level.damageSources().playerAttack(player), 1.0F);
        } else if (player.onGround()) {
            // Traces a segment 2 blocks forward at 0.4 above the feet and stops it at the first
            // colliding block.
            Vec3 start = player.position().add(0, 0.4, 0);
            Vec3 end = start.add(forward.scale(2.0));
            BlockHitResult obstacle = level.clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            Vec3 slideEnd = obstacle.getLocation();
            // Any other living, non-spectator player in the match area counts, teammates included,
            // if its box grown by 0.25 meets the slide segment.
            boolean hitsPlayer = !level.getEntitiesOfClass(Player.class,
                            player.getBoundingBox().expandTowards(forward.scale(2.0)).inflate(0.35),
                            other -> other != player && other.isAlive() && !other.isSpectator()
                                    && board.isPositionInMatchArea(other.position())
                                    && other.getBoundingBox().inflate(0.25).clip(start, slideEnd).isPresent())
                    .isEmpty();
            if (hitsPlayer) {
                board.reportFoul(player);
            }
            if (!hitsPlayer) {
                // The ball probe extends the segment 0.6 past slideEnd and replaces the ball's
                // motion with a fixed 0.65 forward push.
                SoccerBallEntity looseBall = level.getEntitiesOfClass(SoccerBallEntity.class,
                                player.getBoundingBox().expandTowards(forward.scale(2.8)).inflate(0.45),
                                candidate -> candidate.canScoreGoal()
                                        && board.isPositionInMatchArea(candidate.position())
                                        && candidate.getBoundingBox().inflate(0.4).clip(start, slideEnd.add(forward.scale(0.6))).isPresent())
                        .stream().min(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(player))).orElse(null);
                if (looseBall != null && player.hasLineOfSight(looseBall)) {
                    looseBall.setDeltaMovement(forward.scale(0.65));
                    looseBall.hurtMarked = true;
                }
            }
            // The player lunges forward whether or not a foul was reported.
            player.push(forward.x * 0.8, 0, forward.z * 0.8);
            player.hurtMarked = true;
        }
    }
}

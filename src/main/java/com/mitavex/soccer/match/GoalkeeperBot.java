/*
 * Runs one goalkeeper NPC at the red or blue end of the pitch, driven by outside tick calls. Each
 * tick it respawns the keeper if missing and picks as threat the nearest scoring-capable ball in a
 * box in front of its goal. After a reaction delay it slides across the goal mouth toward the
 * ball's predicted crossing point and steps out to meet it; when close enough, it clears the ball
 * upfield. The entity and both timers persist between ticks until clear.
 */
package com.mitavex.soccer.match;

import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.entity.MatchNpc;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModItems;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Simple server-authoritative goalkeeper for one side of the pitch. */
public final class GoalkeeperBot {
    /**
     * Indexed by tier minus one, so tiers 1 to 3 are valid and tier 0 switches the keeper off.
     */
    private static final double[] SPEED = { 0.12, 0.21, 0.31 };
    private static final int[] REACTION = { 8, 4, 1 };
    private static final int[] PREDICTION_TICKS = { 0, 6, 12 };
    private static final double[] CLEARANCE = { 0.60, 0.78, 1.02 };
    private static final double DEFENSE_DEPTH = 5.0D;
    private static final String TAG = "nicktalesoccer.goalkeeper";

    private final boolean red;
    private MatchNpc keeper;
    private long reactAt = -1L;
    private long nextClearance;

    public GoalkeeperBot(boolean red) {
        this.red = red;
    }

    public void clear() {
        if (keeper != null) keeper.discard();
        keeper = null;
        reactAt = -1L;
        nextClearance = 0L;
    }

    public void tick(ServerLevel level, ScoreboardBlockEntity scoreboard, int difficultyTier,
            List<SoccerBallEntity> balls) {
        if (difficultyTier == 0 || !scoreboard.isRunning()) {
            clear();
            return;
        }

        int difficulty = difficultyTier - 1;
        // Red defends the negative-z end and blue the positive one; side also flips every forward
        // offset below.
        int side = red ? -1 : 1;
        Vec3 centre = Vec3.atBottomCenterOf(scoreboard.getPitchCenter().above());
        Vec3 home = centre.add(0.0D, 0.0D, side * (scoreboard.getPitchHalfLength() - 1.5D));
        // Sideways reach from home, e.g. half width 10 gives ceil(2.5) - 0.45 = 2.55 blocks either
        // way.
        double mouthReach = Math.ceil(scoreboard.getPitchHalfWidth() / 4.0D) - 0.45D;

        if (keeper == null || keeper.isRemoved()) {
            keeper = ModEntities.MATCH_NPC.get().create(level);
            if (keeper == null) return;
            keeper.setPos(home.x, home.y, home.z);
            keeper.addTag(TAG);
            keeper.setCustomName(Component.translatable(red ? "entity.nicktalesoccer.keeper_red" : "entity.nicktalesoccer.keeper_blue"));
            keeper.setCustomNameVisible(true);
            keeper.setItemSlot(EquipmentSlot.CHEST,
                new ItemStack(red ? ModItems.KEEPER_RED.get() : ModItems.KEEPER_BLUE.get()));
            if (!level.addFreshEntity(keeper)) {
                clear();
                return;
            }
        }

        // A ball is a threat up to two blocks beyond that reach sideways, at most three blocks
        // above home, and from five blocks in front of home to two behind it.
        SoccerBallEntity threat = balls.stream()
            .filter(ball -> ball.canScoreGoal()
                && Math.abs(ball.getX() - home.x) <= mouthReach + 2.0D
                && ball.getY() <= home.y + 3.0D
                && (ball.getZ() - home.z) * side >= -DEFENSE_DEPTH
                && (ball.getZ() - home.z) * side <= 2.0D)
            .min(Comparator.comparingDouble(ball -> ball.distanceToSqr(home)))
            .orElse(null);

        Vec3 target = home;
        long now = level.getGameTime();
        boolean canReact = false;
        if (threat == null) {
            reactAt = -1L;
        } else {
            // The delay starts when a threat first appears and is reset only once no threat
            // remains.
            if (reactAt < 0L) reactAt = now + REACTION[difficulty];
            canReact = now >= reactAt;
            if (canReact) {
                Vec3 velocity = threat.getDeltaMovement();
                // Ticks until the ball reaches the home line, counted only when it moves toward
                // this goal. E.g. three blocks out at 0.5 per tick gives 6, capped at 0, 6 or 12
                // by tier, so the easiest keeper tracks the ball's current x.
                double ticksToLine = velocity.z * side > 0.01D ? (home.z - threat.getZ()) / velocity.z : 0.0D;
                ticksToLine = Mth.clamp(ticksToLine, 0.0D, PREDICTION_TICKS[difficulty]);
                double predictedX = threat.getX() + velocity.x * ticksToLine;
                double keeperX = Mth.clamp(predictedX, home.x - mouthReach, home.x + mouthReach);
                // Steps out up to 2.4 blocks while staying 0.7 short of the ball: a ball five
                // blocks out gives 2.4, one block out gives 0.3.
                double advance = Mth.clamp((home.z - threat.getZ()) * side - 0.7D, 0.0D, 2.4D);
                target = new Vec3(keeperX, home.y, home.z - side * advance);
            }
        }

        Vec3 offset = target.subtract(keeper.position());
        Vec3 horizontal = new Vec3(offset.x, 0.0D, offset.z);
        // The step never overshoots the target; under 0.025 blocks the keeper stands still.
        double step = Math.min(horizontal.length(), SPEED[difficulty]);
        keeper.walk(step > 0.025D ? horizontal.normalize().scale(step) : Vec3.ZERO);

        Vec3 look = threat == null ? centre.subtract(keeper.position()) : threat.position().subtract(keeper.position());
        float yaw = (float) Math.toDegrees(Math.atan2(-look.x, look.z));
        keeper.setYRot(yaw);
        keeper.setYHeadRot(yaw);
        keeper.setYBodyRot(yaw);

        // Clears only after reacting, at most once per 10 ticks, within 1.5 blocks and with line
        // of sight.
        if (canReact && now >= nextClearance && keeper.distanceToSqr(threat) <= 2.25D && keeper.hasLineOfSight(threat)) {
            // The sideways part pushes the ball further toward the side of centre it is already
            // on, and -side sends it away from this goal.
            double curve = threat.getX() >= centre.x ? 0.32D : -0.32D;
            Vec3 direction = new Vec3(curve, 0.0D, -side).normalize();
            threat.setDeltaMovement(direction.scale(CLEARANCE[difficulty]).add(0.0D, 0.18D, 0.0D));
            threat.hurtMarked = true;
            nextClearance = now + 10L;
        }
    }
}

/*
 * Fills one side of a running match with NPCs until its jersey count inside the match area equals
 * the other side's, then moves them each tick. Each tick it counts live, non-spectator players by
 * jersey, then trims bots or spawns at most one. It takes the ball nearest the pitch centre and
 * sends the closest bot at it as striker; the others walk to formation slots. The bot list
 * persists between ticks until a side change, side 0 or a stopped match clears it.
 */
package com.mitavex.soccer.match;

import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.entity.MatchNpc;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModItems;
import com.mitavex.soccer.item.TeamJerseyItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Persistent, server-authoritative match bots.
 *
 * The bot side is topped up with NPCs until it matches the number of jersey-wearing
 * humans on the other side, e.g.:
 *   ten vs eleven -> one NPC
 *   one vs six    -> five NPCs
 */
public final class BotTeam {
    /**
     * Tuning indexed by difficulty 0 to 2: walk speed, ticks before a kick, kick speed and
     * sideways aim spread; any other difficulty overruns the arrays.
     */
    private static final double[] SPEED = { 0.11, 0.17, 0.23 };
    private static final int[] REACTION = { 14, 8, 4 };
    private static final double[] POWER = { 0.85, 1.15, 1.50 };
    private static final double[] ERROR = { 0.65, 0.32, 0.12 };

    private final List<PlayerBot> players = new ArrayList<>();
    /**
     * -1 matches no side passed in, so the first tick always clears and records the side.
     */
    private int activeSide = -1;

    private static final class PlayerBot {
        final MatchNpc entity;
        long nextKick;
        PlayerBot(MatchNpc entity) { this.entity = entity; }
    }

    public void clear() {
        players.forEach(bot -> bot.entity.discard());
        players.clear();
    }

    public void tick(ServerLevel level, ScoreboardBlockEntity scoreboard, int side, int difficulty) {
        // A side change discards every bot, so none keep the other side's jersey.
        if (side != activeSide) { clear(); activeSide = side; }
        if (side == 0 || !scoreboard.isRunning()) { clear(); return; }

        AABB area = scoreboard.getMatchArea();
        Vec3 centre = Vec3.atBottomCenterOf(scoreboard.getPitchCenter().above());
        int red = 0, blue = 0;
        for (ServerPlayer player : level.players()) {
            if (!player.isAlive() || player.isSpectator() || !area.contains(player.position())) continue;
            if (TeamJerseyItem.isPlayerOnRedTeam(player)) red++;
            else if (TeamJerseyItem.isPlayerOnBlueTeam(player)) blue++;
        }
        // Side 1 fields red bots against blue humans; any other non-zero side fields blue bots.
        // E.g. side 1 with one red and six blue humans wants five bots, and a negative gap wants
        // none.
        int wanted = Math.max(0, side == 1 ? blue - red : red - blue);

        // Bots whose entity was removed are dropped first, then the newest are discarded until the
        // count fits.
        players.removeIf(bot -> bot.entity.isRemoved());
        while (players.size() > wanted) {
            PlayerBot removed = players.remove(players.size() - 1);
            removed.entity.discard();
        }

        double direction = side == 1 ? -1.0D : 1.0D;
        // Only one NPC spawns per tick, so a gap of five fills over five ticks.
        if (players.size() < wanted) {
            MatchNpc spawned = ModEntities.MATCH_NPC.get().create(level);
            if (spawned != null) {
                // Spawns four blocks into the bots' own half, shifted sideways one block per
                // existing bot, up to five.
                Vec3 spawn = centre.add(Math.min(5, players.size()), 0.0D, direction * 4.0D);
                spawned.setPos(spawn.x, spawn.y, spawn.z);
                spawned.setNoAi(true);
                spawned.setInvulnerable(true);
                spawned.setSilent(true);
                spawned.setPersistenceRequired();
                // The tag carries the scoreboard's packed block position, so each scoreboard's
                // bots get a distinct tag.
                spawned.addTag("nicktalesoccer.bot." + scoreboard.getBlockPos().asLong());
                spawned.setCustomName(Component.translatable("entity.nicktalesoccer.bot", players.size() + 1));
                spawned.setCustomNameVisible(true);
                spawned.setItemSlot(EquipmentSlot.CHEST, new ItemStack(side == 1 ? ModItems.JERSEY_RED.get() : ModItems.JERSEY_BLUE.get()));
                if (level.addFreshEntity(spawned)) players.add(new PlayerBot(spawned));
            }
        }
        if (players.isEmpty()) return;

        SoccerBallEntity ball = level.getEntitiesOfClass(SoccerBallEntity.class, area).stream()
            .min(Comparator.comparingDouble(entity -> entity.position().distanceToSqr(centre))).orElse(null);
        // There is no striker while there is no ball or the ball cannot score; then every bot
        // heads to its slot.
        PlayerBot striker = ball == null || !ball.canScoreGoal() ? null : players.stream()
            .min(Comparator.comparingDouble(bot -> bot.entity.distanceToSqr(ball))).orElse(null);
        long now = level.getGameTime();

        for (int index = 0; index < players.size(); index++) {
            PlayerBot bot = players.get(index);
            MatchNpc entity = bot.entity;
            Vec3 position = entity.position();
            // Slots form rows of five. index % 5 gives a sideways offset of -2 to 2 times 0.32 of
            // the half width. index / 5 picks a depth of 0.25, 0.43 or 0.61 of the half length,
            // repeating after fifteen bots. E.g. with half width 10, index 7 sits at lateral 0 in
            // the second row.
            double lateral = (index % 5 - 2) * scoreboard.getPitchHalfWidth() * 0.32D;
            double depth = sign(side) * scoreboard.getPitchHalfLength() * (0.25D + 0.18D * ((index / 5) % 3));
            Vec3 home = centre.add(lateral, 0.0D, depth);
            Vec3 target = bot == striker ? ball.position() : home;

            // A bot outside the match area is placed back near the centre on its own half instead
            // of walking.
            if (!area.contains(position)) {
                entity.setPos(centre.x + lateral, centre.y, centre.z + direction * 4.0D);
                continue;
            }

            Vec3 delta = target.subtract(position);
            Vec3 horizontal = new Vec3(delta.x, 0.0D, delta.z);
            // It walks at full tier speed until within 0.6 blocks of its target, then stands
            // still.
            Vec3 motion = horizontal.lengthSqr() > 0.36D ? horizontal.normalize().scale(SPEED[difficulty]) : Vec3.ZERO;
            entity.walk(motion);
            if (horizontal.lengthSqr() > 0.01D) {
                float yaw = (float) Math.toDegrees(Math.atan2(-horizontal.x, horizontal.z));
                entity.setYRot(yaw);
                entity.setYHeadRot(yaw);
                entity.setYBodyRot(yaw);
            }

            // A kick needs the striker within 1.6 blocks with line of sight. The first tick in
            // range sets the reaction delay; leaving range resets it to 0, so the delay restarts.
            if (bot == striker && entity.distanceToSqr(ball) < 2.56D && entity.hasLineOfSight(ball)) {
                if (bot.nextKick == 0L) bot.nextKick = now + REACTION[difficulty];
                if (now >= bot.nextKick) {
                    // The aim point lies 1.5 blocks past the far end of the pitch, shifted
                    // sideways by up to ERROR times 4, e.g. up to 2.6 blocks either way at
                    // difficulty 0.
                    double lane = (level.getRandom().nextDouble() - 0.5D) * ERROR[difficulty] * 8.0D;
                    Vec3 aimPoint = centre.add(lane, 0.0D, -direction * (scoreboard.getPitchHalfLength() + 1.5D));
                    Vec3 toward = aimPoint.subtract(ball.position());
                    // Only the horizontal direction is normalised and scaled; the fixed 0.14
                    // upward part is added afterwards.
                    Vec3 velocity = new Vec3(toward.x, 0.0D, toward.z).normalize().scale(POWER[difficulty]).add(0.0D, 0.14D, 0.0D);
                    ball.setDeltaMovement(velocity);
                    // Flags the ball so its new motion is sent to clients.
                    ball.hurtMarked = true;
                    bot.nextKick = now + REACTION[difficulty];
                }
            } else {
                bot.nextKick = 0L;
            }
        }
    }

    /**
     * Same value as direction in tick: -1 for side 1, otherwise +1.
     */
    private static double sign(int side) {
        return side == 1 ? -1.0D : 1.0D;
    }
}

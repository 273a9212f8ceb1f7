/*
 * Keeps one match's state on a block entity: two scores, a countdown in seconds, a run/pause flag,
 * goal-sound options, a referee switch and four AI mode slots. On the server, the static tick
 * drives the two field bot teams and the two goalkeepers, walks the referee NPC and counts down
 * once per 20 ticks. It also shows an action-bar HUD to players in the match area. The pitch box
 * is worked out lazily by ensurePitchBounds, which getMatchArea and getPitchCenter both call
 * first. Changes go out through setChanged plus sendBlockUpdated, which sends the saveAdditional
 * tag to clients, where onDataPacket loads it back; the menu reads and writes the same fields
 * through dataAccess.
 */
package com.mitavex.soccer.block.entity;

import com.mitavex.soccer.block.GoalPostBlock;
import com.mitavex.soccer.block.ScoreboardBlock;
import com.mitavex.soccer.entity.MatchNpc;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.init.ModBlockEntities;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModSounds;
import com.mitavex.soccer.inventory.ScoreboardMenu;
import com.mitavex.soccer.match.BotTeam;
import com.mitavex.soccer.match.GoalkeeperBot;
import com.mitavex.soccer.match.MatchControls;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Entidad de bloque del Marcador (Scoreboard).
 * Gestiona el marcador del partido, el cronómetro en segundos, el árbitro, los bots y el área del campo de juego.
 */
public class ScoreboardBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Blocks of padding added on X and Z around the pitch half-sizes when getMatchArea builds the
     * box that all player and ball searches use.
     */
    public static final double MATCH_MARGIN = 5.0;
    /**
     * Null until ensurePitchBounds or loadAdditional sets it; read it only through getPitchCenter
     * or getMatchArea so the lazy search runs first.
     */
    private BlockPos pitchCenter = null;
    private int pitchHalfWidth = 9;
    private int pitchHalfLength = 15;
    /**
     * Players who were shown the HUD at the last refresh; tick uses it to blank the action bar of
     * anyone who has since left the area.
     */
    private final Set<UUID> playersInMatchArea = new HashSet<>();

    /**
     * Live referee entity; not saved, so after a reload it is null and updateReferee spawns a new
     * one on the next server tick while a match runs.
     */
    private MatchNpc referee;
    /**
     * Set after the first updateReferee call, so the armor-stand sweep below runs once per loaded
     * block entity.
     */
    private boolean legacyRefereeRemoved;

    /**
     * Called every server tick. It spawns the referee when needed, then steps it along Z toward
     * the nearest ball and turns it to face that ball.
     */
    private void updateReferee(ServerLevel server) {
        // Discards armor stands carrying the per-position tag within 3 blocks of the point two
        // blocks above this block.
        if (!legacyRefereeRemoved) {
            String tag = "nicktalesoccer.referee." + worldPosition.asLong();
            Vec3 oldPosition = Vec3.atBottomCenterOf(worldPosition.above(2));
            server.getEntitiesOfClass(ArmorStand.class,
                    new AABB(oldPosition, oldPosition).inflate(3.0),
                    stand -> stand.getTags().contains(tag)).forEach(Entity::discard);
            legacyRefereeRemoved = true;
        }

        // With the referee switched off or the match paused, any live referee is discarded, so one
        // exists only during a running match.
        if (!refereeEnabled || !isMatchRunning) {
            removeReferee();
            return;
        }

        Vec3 center = Vec3.atBottomCenterOf(getPitchCenter().above());
        // The referee stands on the positive-X sideline, half a block inside the pitch edge; only
        // its Z ever changes afterwards.
        double sideline = center.x + pitchHalfWidth - 0.5;
        // Respawns when the entity was discarded or killed elsewhere. If create returns null or
        // addFreshEntity fails, referee stays unset and the next tick tries again.
        if (referee == null || referee.isRemoved()) {
            MatchNpc npc = ModEntities.REFEREE.get().create(server);
            if (npc == null) return;
            npc.setPos(sideline, center.y, center.z);
            npc.setNoGravity(true);
            npc.addTag("nicktalesoccer.referee");
            npc.setCustomName(Component.translatable("entity.nicktalesoccer.referee"));
            npc.setCustomNameVisible(true);
            if (!server.addFreshEntity(npc)) return;
            referee = npc;
        }

        // Picks the ball in the match area closest to the referee; with no ball, the referee
        // stands still this tick.
        SoccerBallEntity ball = server.getEntitiesOfClass(SoccerBallEntity.class, getMatchArea())
                .stream().min(Comparator.comparingDouble(referee::distanceToSqr)).orElse(null);
        if (ball == null) return;
        // The target Z is held inside the pitch length; e.g. center z 0, half length 15 and ball
        // at z 20 give a target of 15, so the referee stops at the goal line.
        double desiredZ = Mth.clamp(ball.getZ(), center.z - pitchHalfLength, center.z + pitchHalfLength);
        // Moves at most 0.17 blocks per tick toward the target, so a 3-block gap takes about 18
        // ticks to close.
        referee.walk(new Vec3(0.0, 0.0, Mth.clamp(desiredZ - referee.getZ(), -0.17, 0.17)));
        referee.getLookControl().setLookAt(ball, 30.0F, 20.0F);
        Vec3 direction = ball.position().subtract(referee.position());
        // Minecraft yaw from the offset: a ball straight along +Z gives atan2(0, 1) = 0 degrees,
        // and a ball along +X gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(-direction.x, direction.z));
        // Head and body are both set to the same yaw so the referee turns its whole body to the
        // ball, not only its head.
        referee.setYHeadRot(yaw);
        referee.setYBodyRot(yaw);
    }

    private void removeReferee() {
        if (referee != null) referee.discard();
        referee = null;
    }

    /**
     * Discards the referee and clears all four AI controllers before the block entity goes away,
     * so no spawned entities outlive the scoreboard.
     */
    @Override
    public void setRemoved() {
        removeReferee();
        clearAi();
        super.setRemoved();
    }

    private final BotTeam redBots = new BotTeam();
    private final BotTeam blueBots = new BotTeam();
    private final GoalkeeperBot redKeeper = new GoalkeeperBot(true);
    private final GoalkeeperBot blueKeeper = new GoalkeeperBot(false);
    /**
     * One mode per slot, each 0 to 3: red field, blue field, red keeper, blue keeper. Slot 0 or 1
     * set to 0 means no field bots for that team.
     */
    private final int[] aiModes = new int[4];

    private void clearAi() {
        redBots.clear();
        blueBots.clear();
        redKeeper.clear();
        blueKeeper.clear();
    }

    /**
     * Steps a slot through 0, 1, 2, 3 and back to 0; slot must be 0 to 3 or the array access
     * throws.
     */
    public void cycleAiMode(int slot) {
        aiModes[slot] = (aiModes[slot] + 1) % 4;
        setChanged();
    }

    private boolean refereeEnabled = true;
    /**
     * Foul count per player UUID, cleared only by resetMatch.
     */
    private final Map<UUID, Integer> fouls = new HashMap<>();

    /**
     * Turning the referee off discards the NPC at once instead of waiting for the next tick; the
     * block update sends the new flag to clients.
     */
    public void toggleReferee() {
        refereeEnabled = !refereeEnabled;
        if (!refereeEnabled) removeReferee();
        setChanged();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    /**
     * Server only, and only while the referee is on. First foul announces a yellow card, second a
     * red card; from the third on, the count still rises but nothing is sent.
     */
    public void reportFoul(Player player) {
        if (!refereeEnabled || level == null || level.isClientSide) return;
        // merge starts a new player at 1 and adds 1 on every later foul, so count is this player's
        // total including this one.
        int count = fouls.merge(player.getUUID(), 1, Integer::sum);
        if (count > 2) return;
        MutableComponent announcement = Component.translatable(
                count == 1 ? "message.nicktalesoccer.referee.yellow" : "message.nicktalesoccer.referee.red",
                player.getDisplayName());
        level.getEntitiesOfClass(Player.class, getMatchArea())
                .forEach(viewer -> viewer.sendSystemMessage(announcement));
    }

    // Datos de estado sincronizados en memoria
    private int scoreRed = 0;
    private int scoreBlue = 0;
    private int matchTimeRemaining = 300; // 5 minutos en segundos
    private int configuredDuration = 300; // Duración configurada en segundos (180, 300, 600 o 900)
    private boolean isMatchRunning = false;
    /**
     * Ticks since the last whole second, 0 to 19 while running; tick also tests it to choose when
     * to refresh the HUD.
     */
    private int tickCounter = 0;
    
    // Opciones de Audio
    private boolean muteGoalSound = false;
    /**
     * Cycled by cycleGoalVolume; carried to the menu as a whole percentage.
     */
    private float goalVolume = 0.5f; // 0.5, 0.75, 1.0, 0.25

    // Sincronización cruzada GUI/UI usando ContainerData
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> scoreRed;
                case 1 -> scoreBlue;
                case 2 -> matchTimeRemaining;
                case 3 -> configuredDuration;
                case 4 -> isMatchRunning ? 1 : 0;
                case 5 -> muteGoalSound ? 1 : 0;
                // Rounds to the nearest whole percent; 0.75 gives 75.5, truncated to 75. Booleans
                // travel as 1 or 0.
                case 6 -> (int)(goalVolume * 100 + 0.5f);
                case 7 -> refereeEnabled ? 1 : 0;
                case 8, 9, 10, 11 -> aiModes[index - 8];
                // Any index outside 0 to 11 reads as 0 and is ignored by set.
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> scoreRed = value;
                case 1 -> scoreBlue = value;
                case 2 -> matchTimeRemaining = value;
                case 3 -> configuredDuration = value;
                case 4 -> isMatchRunning = value != 0;
                case 5 -> muteGoalSound = value != 0;
                // Turns the percent back into a fraction, e.g. 25 becomes 0.25; cycleGoalVolume
                // compares with tolerance because of this round trip.
                case 6 -> goalVolume = value / 100.0f;
                case 7 -> refereeEnabled = value != 0;
                case 8, 9, 10, 11 -> aiModes[index - 8] = value;
            }
        }

        @Override
        public int getCount() {
            return ScoreboardMenu.DATA_COUNT;
        }
    };

    public ScoreboardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SCOREBOARD.get(), pos, state);
    }

    /**
     * Stores a pitch given from outside and skips the goal search from then on, since pitchCenter
     * is no longer null.
     */
    public void setPitchBounds(BlockPos center, int halfWidth, int halfLength) {
        this.pitchCenter = center;
        this.pitchHalfWidth = halfWidth;
        this.pitchHalfLength = halfLength;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    public BlockPos getPitchCenter() {
        ensurePitchBounds();
        return pitchCenter;
    }

    public int getPitchHalfWidth() {
        return pitchHalfWidth;
    }

    public int getPitchHalfLength() {
        return pitchHalfLength;
    }

    /**
     * Fills the pitch fields once. Without a level it falls back to this block's own position;
     * otherwise it searches for goal posts to find the pitch.
     */
    public void ensurePitchBounds() {
        if (this.pitchCenter != null) return;
        if (this.level == null) {
            this.pitchCenter = worldPosition;
            return;
        }

        BlockPos redGoal = null;
        BlockPos blueGoal = null;

        // Buscar porterías en un rango de 50 bloques
        for (BlockPos check : BlockPos.betweenClosed(worldPosition.offset(-50, -5, -50), worldPosition.offset(50, 5, 50))) {
            BlockState state = level.getBlockState(check);
            if (state.getBlock() instanceof GoalPostBlock goal) {
                if (goal.isRedGoal() && redGoal == null) {
                    // betweenClosed reuses one mutable position, so each kept match is copied with
                    // immutable.
                    redGoal = check.immutable();
                } else if (!goal.isRedGoal() && blueGoal == null) {
                    blueGoal = check.immutable();
                }
                if (redGoal != null && blueGoal != null) break;
            }
        }

        if (redGoal != null && blueGoal != null) {
            // Midpoint of the two posts by integer division, e.g. red z 40 and blue z -20 give a
            // center z of 10.
            int cx = (redGoal.getX() + blueGoal.getX()) / 2;
            int cy = (redGoal.getY() + blueGoal.getY()) / 2;
            int cz = (redGoal.getZ() + blueGoal.getZ()) / 2;
            this.pitchCenter = new BlockPos(cx, cy, cz);

            // Deducir tamaño del campo según la distancia Z entre porterías
            int length = Math.abs(redGoal.getZ() - blueGoal.getZ()) / 2;
            if (length >= 28) {
                this.pitchHalfLength = 33;
                this.pitchHalfWidth = 20;
            } else if (length >= 19) {
                this.pitchHalfLength = 23;
                this.pitchHalfWidth = 14;
            } else {
                this.pitchHalfLength = 15;
                this.pitchHalfWidth = 9;
            }
        } else {
            // With one or no goal found, the center is guessed 10 blocks out from the scoreboard's
            // facing and one block down, with the small pitch size.
            Direction facing = getBlockState().getValue(ScoreboardBlock.FACING);
            this.pitchCenter = worldPosition.relative(facing, 10).below();
            this.pitchHalfWidth = 9;
            this.pitchHalfLength = 15;
        }
    }

    /**
     * Box covering the pitch plus MATCH_MARGIN on X and Z, from 3 below to 20 above the center.
     * E.g. center (0, 64, 0), half width 9, half length 15 give X -14 to 15, Z -20 to 21 and Y 61
     * to 84.
     */
    public AABB getMatchArea() {
        ensurePitchBounds();
        double minX = pitchCenter.getX() - pitchHalfWidth - MATCH_MARGIN;
        // The extra 1.0 on each max side reaches the far face of the last block, since block
        // coordinates name a block's minimum corner.
        double maxX = pitchCenter.getX() + pitchHalfWidth + MATCH_MARGIN + 1.0;
        double minZ = pitchCenter.getZ() - pitchHalfLength - MATCH_MARGIN;
        double maxZ = pitchCenter.getZ() + pitchHalfLength + MATCH_MARGIN + 1.0;
        double minY = pitchCenter.getY() - 3.0;
        double maxY = pitchCenter.getY() + 20.0;

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isPositionInMatchArea(Vec3 pos) {
        return getMatchArea().contains(pos);
    }

    /**
     * MatchControls.track runs on both sides; all bot, referee, clock and HUD work below runs only
     * on the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ScoreboardBlockEntity entity) {
        MatchControls.track(entity);
        if (level instanceof ServerLevel botLevel) {
            // Red field bots get 0 when slot 0 is off, otherwise 1 plus mode minus 1, so mode 3
            // passes 2; blue is the same but passes 2 as its team value.
            entity.redBots.tick(botLevel, entity, entity.aiModes[0] == 0 ? 0 : 1,
                    Math.max(0, entity.aiModes[0] - 1));
            entity.blueBots.tick(botLevel, entity, entity.aiModes[1] == 0 ? 0 : 2,
                    Math.max(0, entity.aiModes[1] - 1));
            // The ball list is fetched once and shared by both goalkeepers, which get their slot's
            // mode unchanged.
            List<SoccerBallEntity> balls = botLevel.getEntitiesOfClass(SoccerBallEntity.class, entity.getMatchArea());
            entity.redKeeper.tick(botLevel, entity, entity.aiModes[2], balls);
            entity.blueKeeper.tick(botLevel, entity, entity.aiModes[3], balls);
        }
        if (level instanceof ServerLevel server) {
            entity.updateReferee(server);
        }

        if (!level.isClientSide) {
            AABB matchArea = entity.getMatchArea();

            if (entity.isMatchRunning) {
                entity.tickCounter++;
                // 20 ticks make one second, so the clock follows game time rather than real time.
                if (entity.tickCounter >= 20) {
                    entity.tickCounter = 0;
                    // When remaining reaches 0 the match still runs one more second; the next full
                    // second takes the else branch and ends it.
                    if (entity.matchTimeRemaining > 0) {
                        entity.matchTimeRemaining--;
                        entity.setChanged();
                        // Sincronizar con el cliente periódicamente
                        level.sendBlockUpdated(pos, state, state, 3);

                        // Notificaciones de final de tiempo
                        if (entity.matchTimeRemaining == 60) {
                            level.getEntitiesOfClass(Player.class, matchArea).forEach(p -> 
                                p.sendSystemMessage(Component.translatable("message.nicktalesoccer.last_minute"))
                            );
                        } else if (entity.matchTimeRemaining == 10) {
                            level.getEntitiesOfClass(Player.class, matchArea).forEach(p -> 
                                p.sendSystemMessage(Component.translatable("message.nicktalesoccer.ten_seconds"))
                            );
                        }
                    } else {
                        // Tiempo agotado
                        entity.isMatchRunning = false;
                        level.playSound(null, pos, ModSounds.WHISTLE.get(), SoundSource.BLOCKS, 1.2f, 1.0f);

                        Component resultado;
                        if (entity.scoreRed > entity.scoreBlue) {
                            resultado = Component.translatable("message.nicktalesoccer.win_red", entity.scoreRed, entity.scoreBlue);
                        } else if (entity.scoreBlue > entity.scoreRed) {
                            resultado = Component.translatable("message.nicktalesoccer.win_blue", entity.scoreBlue, entity.scoreRed);
                        } else {
                            resultado = Component.translatable("message.nicktalesoccer.draw", entity.scoreRed, entity.scoreBlue);
                        }

                        Component finalMsg = Component.translatable("message.nicktalesoccer.match_end").append("\n").append(resultado);
                        level.getEntitiesOfClass(Player.class, matchArea).forEach(p -> p.sendSystemMessage(finalMsg));
                        entity.setChanged();
                        level.sendBlockUpdated(pos, state, state, 3);
                    }
                }
            }

            // Cada 10 ticks de juego, también en pausa, mostrar la Action Bar a los jugadores dentro
            // del área del partido
            if (level.getGameTime() % 10 == 0) {
                Component hudMsg = Component.translatable("hud.nicktalesoccer.overlay",
                        entity.scoreRed,
                        entity.scoreBlue,
                        entity.getFormattedTime(),
                        entity.isMatchRunning ? "§a▶" : "§7⏸");

                // Searches 16 blocks beyond the area so players who just stepped out are still
                // found and get a blank action bar.
                List<Player> nearbyPlayers = level.getEntitiesOfClass(Player.class, matchArea.inflate(16.0));
                Set<UUID> currentInRange = new HashSet<>();
                for (Player p : nearbyPlayers) {
                    if (matchArea.contains(p.position())) {
                        currentInRange.add(p.getUUID());
                        p.displayClientMessage(hudMsg, true);
                    } else if (entity.playersInMatchArea.contains(p.getUUID())) {
                        p.displayClientMessage(Component.empty(), true); // Limpiar ActionBar
                    }
                }

                // Asegurarse de limpiar jugadores que ya no están en rango o desconectados
                for (UUID prevId : entity.playersInMatchArea) {
                    if (!currentInRange.contains(prevId)) {
                        Player p = level.getPlayerByUUID(prevId);
                        if (p != null) {
                            p.displayClientMessage(Component.empty(), true);
                        }
                    }
                }

                // Replaces the viewer set so next refresh compares against exactly who saw the HUD
                // this time.
                entity.playersInMatchArea.clear();
                entity.playersInMatchArea.addAll(currentInRange);
            }
        }
    }

    /**
     * Registra un gol en el marcador.
     */
    public void addGoal(boolean toRedTeam) {
        if (toRedTeam) {
            scoreRed++;
        } else {
            scoreBlue++;
        }
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    /**
     * Reinicia el marcador y el tiempo de juego.
     */
    public void resetMatch() {
        this.fouls.clear();
        scoreRed = 0;
        scoreBlue = 0;
        matchTimeRemaining = configuredDuration;
        isMatchRunning = false;
        tickCounter = 0;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
            this.level.playSound(null, this.worldPosition, ModSounds.WHISTLE.get(), SoundSource.BLOCKS, 1.2f, 1.2f);

            // Notificar a los jugadores cercanos del reinicio
            AABB matchArea = getMatchArea();
            this.level.getEntitiesOfClass(Player.class, matchArea).forEach(p ->
                p.sendSystemMessage(Component.translatable("message.nicktalesoccer.match_reset", getFormattedTime()))
            );
        }
    }

    /**
     * Conmuta el estado de ejecución del partido (Pausa/Reanuda).
     */
    public void toggleMatch() {
        // Starting again after time has run out first zeroes both scores and restores the full
        // duration, so the match does not end at once. Fouls are kept here.
        if (!isMatchRunning && matchTimeRemaining <= 0) {
            // Si el tiempo se había agotado, y se inicia de nuevo, se resetea
            scoreRed = 0;
            scoreBlue = 0;
            matchTimeRemaining = configuredDuration;
        }
        isMatchRunning = !isMatchRunning;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
            AABB matchArea = getMatchArea();
            if (isMatchRunning) {
                this.level.playSound(null, this.worldPosition, ModSounds.WHISTLE.get(), SoundSource.BLOCKS, 1.2f, 1.0f);
                this.level.getEntitiesOfClass(Player.class, matchArea).forEach(p ->
                    p.sendSystemMessage(Component.translatable("message.nicktalesoccer.match_started"))
                );
            } else {
                this.level.getEntitiesOfClass(Player.class, matchArea).forEach(p ->
                    p.sendSystemMessage(Component.translatable("message.nicktalesoccer.match_paused"))
                );
            }
        }
    }

    /**
     * Conmuta el sonido de gol entre activado y silenciado.
     */
    public void toggleMuteGoalSound() {
        this.muteGoalSound = !this.muteGoalSound;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    /**
     * Rota los niveles de volumen del sonido de gol: 50% -> 75% -> 100% -> 25% -> 50%
     */
    public void cycleGoalVolume() {
        // Each step compares with a 0.05 tolerance; any value that matches none of the first
        // three, such as a loaded 0.3, goes back to 0.5.
        if (Math.abs(this.goalVolume - 0.5f) < 0.05f) {
            this.goalVolume = 0.75f;
        } else if (Math.abs(this.goalVolume - 0.75f) < 0.05f) {
            this.goalVolume = 1.0f;
        } else if (Math.abs(this.goalVolume - 1.0f) < 0.05f) {
            this.goalVolume = 0.25f;
        } else {
            this.goalVolume = 0.5f;
        }
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    /**
     * Rota las duraciones preconfiguradas del partido: 3m -> 5m -> 10m -> 15m -> 3m
     */
    public void cycleDuration() {
        // Any value outside the four presets, for example one loaded from saved data, restarts the
        // cycle at 180.
        if (configuredDuration == 180) {
            configuredDuration = 300;
        } else if (configuredDuration == 300) {
            configuredDuration = 600;
        } else if (configuredDuration == 600) {
            configuredDuration = 900;
        } else {
            configuredDuration = 180;
        }

        // Si el partido no está corriendo, actualizar el tiempo de juego directamente
        if (!isMatchRunning) {
            matchTimeRemaining = configuredDuration;
        }
        
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
            AABB matchArea = getMatchArea();
            this.level.getEntitiesOfClass(Player.class, matchArea).forEach(p ->
                p.sendSystemMessage(Component.translatable("message.nicktalesoccer.duration_adjusted", String.valueOf(configuredDuration / 60)))
            );
        }
    }

    /**
     * Formatea los segundos de juego restantes en formato "MM:SS".
     */
    public String getFormattedTime() {
        // E.g. 125 seconds gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = matchTimeRemaining / 60;
        int seconds = matchTimeRemaining % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public int getScoreRed() {
        return scoreRed;
    }

    public int getScoreBlue() {
        return scoreBlue;
    }

    public boolean isRunning() {
        return isMatchRunning;
    }

    public boolean isMuteGoalSound() {
        return muteGoalSound;
    }

    public float getGoalVolume() {
        return goalVolume;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("gui.nicktalesoccer.scoreboard.title");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives the live dataAccess, so its slots read and write this block entity's
        // fields.
        return new ScoreboardMenu(containerId, playerInventory, dataAccess, ContainerLevelAccess.create(level, worldPosition));
    }

    @Override
    protected void saveAdditional(CompoundTag output, HolderLookup.Provider registries) {
        super.saveAdditional(output, registries);
        output.putBoolean("RefereeEnabled", refereeEnabled);
        output.putInt("RedFieldAi", aiModes[0]);
        output.putInt("BlueFieldAi", aiModes[1]);
        output.putInt("RedGoalkeeperAi", aiModes[2]);
        output.putInt("BlueGoalkeeperAi", aiModes[3]);
        output.putInt("ScoreRed", scoreRed);
        output.putInt("ScoreBlue", scoreBlue);
        output.putInt("MatchTimeRemaining", matchTimeRemaining);
        output.putInt("ConfiguredDuration", configuredDuration);
        output.putBoolean("IsMatchRunning", isMatchRunning);
        output.putBoolean("MuteGoalSound", muteGoalSound);
        output.putFloat("GoalVolume", goalVolume);
        // The center is written only once known, so a load without these keys leaves it null and
        // ensurePitchBounds searches again.
        if (pitchCenter != null) {
            output.putInt("PitchCenterX", pitchCenter.getX());
            output.putInt("PitchCenterY", pitchCenter.getY());
            output.putInt("PitchCenterZ", pitchCenter.getZ());
        }
        output.putInt("PitchHalfWidth", pitchHalfWidth);
        output.putInt("PitchHalfLength", pitchHalfLength);
    }

    @Override
    protected void loadAdditional(CompoundTag input, HolderLookup.Provider registries) {
        super.loadAdditional(input, registries);
        // When a per-slot field key is missing, BotSide and BotDifficulty fill the slot.
        // Difficulty 0 to 2 becomes mode 1 to 3 (2 if absent), and BotSide 1 sends it to red, 2 to
        // blue.
        int oldSide = input.getInt("BotSide");
        int oldMode = input.contains("BotDifficulty")
                ? Mth.clamp(input.getInt("BotDifficulty"), 0, 2) + 1 : 2;
        aiModes[0] = input.contains("RedFieldAi") ? Mth.clamp(input.getInt("RedFieldAi"), 0, 3)
                : oldSide == 1 ? oldMode : 0;
        aiModes[1] = input.contains("BlueFieldAi") ? Mth.clamp(input.getInt("BlueFieldAi"), 0, 3)
                : oldSide == 2 ? oldMode : 0;
        // Keeper modes default to 0 when absent, since getInt returns 0 for a missing key; all
        // modes are clamped to 0-3.
        aiModes[2] = Mth.clamp(input.getInt("RedGoalkeeperAi"), 0, 3);
        aiModes[3] = Mth.clamp(input.getInt("BlueGoalkeeperAi"), 0, 3);
        // A missing key means the referee is on, matching the field default.
        refereeEnabled = !input.contains("RefereeEnabled") || input.getBoolean("RefereeEnabled");
        scoreRed = input.contains("ScoreRed") ? input.getInt("ScoreRed") : 0;
        scoreBlue = input.contains("ScoreBlue") ? input.getInt("ScoreBlue") : 0;
        matchTimeRemaining = input.contains("MatchTimeRemaining") ? input.getInt("MatchTimeRemaining") : 300;
        configuredDuration = input.contains("ConfiguredDuration") ? input.getInt("ConfiguredDuration") : 300;
        isMatchRunning = input.contains("IsMatchRunning") ? input.getBoolean("IsMatchRunning") : false;
        muteGoalSound = input.contains("MuteGoalSound") ? input.getBoolean("MuteGoalSound") : false;
        goalVolume = input.contains("GoalVolume") ? input.getFloat("GoalVolume") : 0.5f;
        
        // Integer.MIN_VALUE marks a missing coordinate; the center is set only when all three are
        // present, otherwise it keeps its current value.
        int cx = input.contains("PitchCenterX") ? input.getInt("PitchCenterX") : Integer.MIN_VALUE;
        int cy = input.contains("PitchCenterY") ? input.getInt("PitchCenterY") : Integer.MIN_VALUE;
        int cz = input.contains("PitchCenterZ") ? input.getInt("PitchCenterZ") : Integer.MIN_VALUE;
        if (cx != Integer.MIN_VALUE && cy != Integer.MIN_VALUE && cz != Integer.MIN_VALUE) {
            pitchCenter = new BlockPos(cx, cy, cz);
        }
        pitchHalfWidth = input.contains("PitchHalfWidth") ? input.getInt("PitchHalfWidth") : 9;
        pitchHalfLength = input.contains("PitchHalfLength") ? input.getInt("PitchHalfLength") : 15;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client tag is the full saved tag, so onDataPacket can read it with the same
        // loadAdditional.
        return saveWithoutMetadata(registries);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registries) {
        if (packet.getTag() != null) {
            // Applies the server's tag on the client, which is how scores, clock and settings
            // reach client-side renderers.
            loadAdditional(packet.getTag(), registries);
        }
    }
}

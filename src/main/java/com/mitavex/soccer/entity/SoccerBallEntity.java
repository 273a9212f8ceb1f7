/*
 * Soccer ball whose physics run on the server each tick: gravity, air drag, bouncing or rolling
 * friction on the ground, and rebounds off walls. Players move it by attacking it (a kick whose
 * strength depends on sprinting or sneaking), by touching it (a push), or by right-clicking (a
 * short pass, or pickup back into an item when sneaking without a jersey). After moving, the ball
 * scans nearby goal post blocks and hands off to them. A scored goal sets a cooldown that pins the
 * ball at its saved pitch centre and blocks all input until it runs out. The client only tracks
 * position changes to roll a visual rotation, and the goal cooldown and pitch centre are kept in
 * save data.
 */
package com.mitavex.soccer.entity;

import com.mitavex.soccer.block.GoalPostBlock;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModItems;
import com.mitavex.soccer.init.ModSounds;
import com.mitavex.soccer.item.TeamJerseyItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class SoccerBallEntity extends Entity {
  /**
   * Synced float registered with a default of 0 and read by getSpinRoll.
   */
  private static final EntityDataAccessor<Float> SPIN_ROLL = SynchedEntityData.defineId(SoccerBallEntity.class, EntityDataSerializers.FLOAT);
  /**
   * Accumulated rolling orientation, changed in place; getVisualRotation returns this same
   * instance.
   */
  private final Quaternionf visualRotation = new Quaternionf();
  /**
   * Last position seen on the client; null until the first client tick, which only records it.
   */
  private Vec3 previousClientPosition;
  /**
   * Ticks left in the post-goal freeze; while positive, tick keeps the ball still and kicks,
   * touches, passes and goal checks do nothing.
   */
  private int goalCooldown = 0;
  /**
   * Reset point after a goal; stays null when the type-only constructor is used and nothing sets
   * or loads it, and then no teleport happens.
   */
  private BlockPos pitchCenterPos = null;

  public SoccerBallEntity(EntityType<?> entityType, Level level) {
    super(entityType, level);
    this.blocksBuilding = true;
  }

  public SoccerBallEntity(Level level, double x, double y, double z) {
    this(ModEntities.SOCCER_BALL.get(), level);
    this.setPos(x, y, z);
    // The spawn position also becomes the pitch centre.
    this.pitchCenterPos = BlockPos.containing(x, y, z);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
    builder.define(SPIN_ROLL, 0F);
  }
  public void setPitchCenter(BlockPos center) { this.pitchCenterPos = center; }
  public boolean canScoreGoal() { return goalCooldown <= 0; }
  /**
   * Freezes the ball for 60 ticks, clears its velocity and, on the server, moves it to the centre
   * of the pitch block 0.1 above its base, with particles just above.
   */
  public void triggerGoalScored() {
    this.goalCooldown = 60;
    setDeltaMovement(Vec3.ZERO);
    if (!level().isClientSide && pitchCenterPos != null) {
      double cx = pitchCenterPos.getX() + 0.5, cy = pitchCenterPos.getY() + 0.1, cz = pitchCenterPos.getZ() + 0.5; teleportTo(cx, cy, cz);
      if (level() instanceof ServerLevel serverLevel) { serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, cx, cy + 0.3, cz, 25, 0.4, 0.4, 0.4, 0.1); }
    }
  }

  /**
   * Order matters: the base tick runs first, the client returns after updating the spin, and the
   * server runs cooldown, physics, collision response, goal scan and finally the stored velocity.
   */
  @Override public void tick() {
    Vec3 previousPosition = position();
    super.tick();
    if (level().isClientSide) {
      // Jumps longer than 4 blocks, such as the teleport after a goal, are skipped so the ball
      // does not spin wildly.
      if (this.previousClientPosition != null) { Vec3 moved = position().subtract(this.previousClientPosition); if (moved.horizontalDistance() <= 4.0D) updateVisualRotation(moved.x, moved.z); }
      this.previousClientPosition = position(); return;
    }
    if (goalCooldown > 0) {
      goalCooldown--; setDeltaMovement(Vec3.ZERO);
      // Teleports again on every cooldown tick so the ball stays pinned at the centre for the
      // whole freeze.
      if (!level().isClientSide && pitchCenterPos != null) { double cx = pitchCenterPos.getX() + 0.5, cy = pitchCenterPos.getY() + 0.1, cz = pitchCenterPos.getZ() + 0.5; teleportTo(cx, cy, cz); }
      return;
    }
    Vec3 motion = getDeltaMovement();
    // Vertical speed from before this tick's gravity, used below to judge how hard the ball
    // landed.
    double prevY = motion.y;

    // Físicas del balón: gravedad y fricción aérea.
    double vx = motion.x, vy = motion.y, vz = motion.z;
    // 1. Gravedad de 0.075 por tick.
    if (!isNoGravity()) vy -= 0.075D;

    // 2. Fricción aérea (0.985 en los tres ejes).
    vx *= 0.985D; vz *= 0.985D; vy *= 0.985D;

    Vec3 requestedMotion = new Vec3(vx, vy, vz);
    // move resolves block collisions and sets onGround and the collision flags read below; vx, vy
    // and vz still hold the requested values.
    this.move(MoverType.SELF, requestedMotion);
    if (goalCooldown > 0) return;

    // Rebote al caer con fuerza; si no, rueda por el suelo.
    if (onGround()) {
      // Bounce height is 56% of the landing speed: prevY -0.4 gives vy 0.224 and plays the sound,
      // while -0.2 gives 0.112, silently.
      if (prevY < -0.15D) {
        // Rebote proporcional a la velocidad de caída, conservando la mayor parte de la inercia horizontal.
        vy = -prevY * 0.56D;
        vx *= 0.91D; vz *= 0.91D;
        if (!level().isClientSide && vy > 0.15D) {
          level().playSound(null, blockPosition(), ModSounds.KICK.get(), SoundSource.BLOCKS, 0.4F, 1.30F);
        }
      } else {
        // Rodando sin saltos, con fricción de rodadura; se detiene por debajo de 0.005.
        vy = 0.0D;
        // With the 0.985 drag this keeps 0.985 × 0.88 ≈ 0.867 of the speed per tick, so 0.1 falls
        // below the 0.005 cut-off in about 21 ticks.
        vx *= 0.880D; vz *= 0.880D;
        if (Math.abs(vx) < 0.005D) vx = 0.0D;
        if (Math.abs(vz) < 0.005D) vz = 0.0D;
      }
    }

    if (this.horizontalCollision || this.verticalCollision) {
      Vec3 actualDelta = position().subtract(previousPosition);
      if (this.horizontalCollision) {
        // An axis flips only if it was moving faster than 0.05 and the real move fell short of the
        // request on that axis, so only the blocked axis bounces back; vx 0.4 becomes -0.26.
        if (Math.abs(vx) > 0.05D && Math.abs(actualDelta.x - requestedMotion.x) > 0.00001D) vx = -vx * 0.65D;
        if (Math.abs(vz) > 0.05D && Math.abs(actualDelta.z - requestedMotion.z) > 0.00001D) vz = -vz * 0.65D;
        if (!level().isClientSide && (Math.abs(vx) > 0.10D || Math.abs(vz) > 0.10D)) {
          level().playSound(null, blockPosition(), ModSounds.KICK.get(), SoundSource.BLOCKS, 0.5F, 1.20F);
        }
      }
    }

    if (canScoreGoal() && !level().isClientSide) {
      BlockPos ballPos = blockPosition();
      // Checks a 5×4×5 box of 100 block positions around the ball's block.
      for (BlockPos checkPos : BlockPos.betweenClosed(ballPos.offset(-2, -1, -2), ballPos.offset(2, 2, 2))) {
        BlockState state = level().getBlockState(checkPos);
        if (state.getBlock() instanceof GoalPostBlock goalBlock) {
          Direction facing = state.getValue(GoalPostBlock.FACING);
          boolean isInsideCavity = false;
          // Which side of the post counts depends on its facing: SOUTH needs the ball's Z below
          // post Z + 0.2, NORTH needs it above post Z - 0.2, and other facings never count.
          if (facing == Direction.SOUTH && this.getZ() < checkPos.getZ() + 0.2D) isInsideCavity = true;
          else if (facing == Direction.NORTH && this.getZ() > checkPos.getZ() - 0.2D) isInsideCavity = true;
          // Squared block distance: an offset of (2,1,1) gives 6 and qualifies, (2,1,2) gives 9
          // and does not.
          if (isInsideCavity && ballPos.distSqr(checkPos) <= 7.0D) {
            // If checkGoal started the cooldown, returning here skips setDeltaMovement, so the
            // zero velocity set by triggerGoalScored stays in place.
            goalBlock.checkGoal(level(), checkPos, this); if (!canScoreGoal()) return;
          }
        }
      }
    }
    setDeltaMovement(vx, vy, vz);

    // The server rolls the rotation too, using the distance the ball really moved this tick.
    updateVisualRotation(this.getX() - previousPosition.x, this.getZ() - previousPosition.z);
  }

  /**
   * The axis is the horizontal direction perpendicular to the move, (z, 0, -x) / d, and the angle
   * is d / 0.25, so a 0.5-block move turns the ball 2 radians. The turn is applied before the
   * stored rotation, which is then renormalised.
   */
  private void updateVisualRotation(double moveX, double moveZ) {
    double distance = Math.hypot(moveX, moveZ);
    if (distance <= 0.0001D) return;
    // Ángulo de rodadura = distancia recorrida / radio del balón (0.25).
    new Quaternionf().fromAxisAngleRad((float) (moveZ / distance), 0F, (float) (-moveX / distance), (float) (distance / 0.25D)).mul(visualRotation, visualRotation).normalize();
  }

  // Golpe del jugador: la fuerza del chute depende de si corre o va agachado.
  @Override public boolean hurt(DamageSource source, float amount) {
    // Only the server reacts, and only to damage caused by a player outside the goal cooldown;
    // anything else returns false. The kick direction is the player's look flattened onto the
    // horizontal plane.
    if (level() instanceof ServerLevel level) {
      if (this.goalCooldown > 0) return false;
      Entity attacker = source.getEntity();
      if (attacker instanceof Player player) {
        Vec3 look = player.getLookAngle(); Vec3 kickDirection = new Vec3(look.x, 0.0D, look.z).normalize();
        double horizontalPower; double verticalPower;
        if (player.isSprinting()) {
          // Chute potente al correr.
          horizontalPower = 1.65D; verticalPower = 0.28D;
          level.sendParticles(ParticleTypes.CRIT, getX(), getY() + 0.2D, getZ(), 10, 0.2D, 0.2D, 0.2D, 0.1D);
        } else if (player.isShiftKeyDown()) {
          // Dominio suave del balón.
          horizontalPower = 0.80D; verticalPower = 0.55D;
        } else {
          // Chute normal.
          horizontalPower = 1.10D; verticalPower = 0.16D;
        }
        // A sprinting player facing +X gives (1.65, 0.28, 0); sneaking gives (0.80, 0.55, 0).
        Vec3 kickMotion = new Vec3(kickDirection.x * horizontalPower, verticalPower, kickDirection.z * horizontalPower);
        setDeltaMovement(kickMotion);
        // Sends an entity event on the player, with one id for sprint kicks and another for normal
        // ones.
        level().broadcastEntityEvent(player, player.isSprinting() ? (byte) 111 : (byte) 110);
        // Marks the new velocity to be sent to clients.
        this.hurtMarked = true;
        level().playSound(null, blockPosition(), ModSounds.KICK.get(), SoundSource.PLAYERS, 1.0F, player.isSprinting() ? 0.9F : 1.10F);
        return true;
      }
    }
    return false;
  }

  // Empuje del balón al tocarlo un jugador.
  @Override public void playerTouch(Player player) {
    if (!this.level().isClientSide) {
      if (this.goalCooldown > 0) return;
      // Pushes away from the player horizontally; when the two are within 0.01 blocks squared, the
      // player's look direction is used.
      double dx = getX() - player.getX(); double dz = getZ() - player.getZ(); double distSq = dx * dx + dz * dz;
      Vec3 pushDir;
      if (distSq > 0.0001D) pushDir = new Vec3(dx, 0.0D, dz).normalize();
      else { Vec3 look = player.getLookAngle(); pushDir = new Vec3(look.x, 0.0D, look.z).normalize(); }
      double power = player.isSprinting() ? 0.65D : 0.35D; double verticalHop = player.isSprinting() ? 0.12D : 0.04D;
      Vec3 current = getDeltaMovement();
      // Skips the push when the ball is already moving along pushDir faster than the push power,
      // e.g. walking power 0.35 against a ball moving 0.5 away.
      if (current.dot(pushDir) > power) return;
      // Keeps 20% of the current horizontal speed, adds the push, and raises vertical speed to at
      // least the hop.
      setDeltaMovement(current.x * 0.2D + pushDir.x * power, Math.max(current.y, verticalHop), current.z * 0.2D + pushDir.z * power);
    }
  }
  /**
   * Any push from a player is handled as a touch; pushes from other entities are ignored.
   */
  @Override public void push(Entity entity) { if (entity instanceof Player player) playerTouch(player); }

  // Clic derecho: recoger el balón (agachado y sin camiseta) o dar un pase corto.
  @Override public InteractionResult interact(Player player, InteractionHand hand) { return interact(player, hand, Vec3.ZERO); }
  @Override public InteractionResult interactAt(Player player, Vec3 hit, InteractionHand hand) { return interact(player, hand, hit); }

  /**
   * Sneaking without a chest jersey returns SUCCESS on both sides but picks up only on the server.
   * Otherwise the server passes on main-hand use outside the cooldown, at 0.65 horizontal and 0.06
   * up; off-hand use returns SUCCESS without moving the ball.
   */
  public InteractionResult interact(Player player, InteractionHand hand, Vec3 hit) {
    boolean wearingJersey = player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof TeamJerseyItem;
    if (player.isShiftKeyDown() && !wearingJersey) {
      if (!this.level().isClientSide) pickupBall(player);
      return InteractionResult.SUCCESS;
    }
    if (!this.level().isClientSide && this.goalCooldown <= 0 && hand == InteractionHand.MAIN_HAND) {
      Vec3 look = player.getLookAngle(); Vec3 direction = new Vec3(look.x, 0.0D, look.z).normalize();
      setDeltaMovement(direction.scale(0.65D).add(0.0D, 0.06D, 0.0D)); this.hurtMarked = true; this.hasImpulse = true;
      this.level().broadcastEntityEvent(player, (byte) 110);
      this.level().playSound(null, blockPosition(), ModSounds.KICK.get(), SoundSource.PLAYERS, 0.6F, 1.2F);
    }
    return InteractionResult.SUCCESS;
  }

  private void pickupBall(Player player) {
  ItemStack ballItem = new ItemStack(ModItems.SOCCER_BALL.get());
  // If the player's inventory refuses the item, it is dropped at the ball's position instead.
  if (!player.addItem(ballItem) && level() instanceof ServerLevel serverLevel) {
      spawnAtLocation(ballItem);
  }
  this.level().playSound(null, blockPosition(), ModSounds.KICK.get(), SoundSource.PLAYERS, 0.6F, 1.2F); discard();
  }

    /**
     * Pickable lets players target the ball for attacks and right-clicks.
     */
    @Override public boolean isPickable() { return true; }
    @Override public boolean isPushable() { return true; }

  public float getSpinRoll() { return this.entityData.get(SPIN_ROLL); }
  public Quaternionf getVisualRotation() { return this.visualRotation; }

  /**
   * A missing key leaves goalCooldown at 0, and any missing coordinate leaves pitchCenterPos as it
   * was.
   */
  @Override protected void readAdditionalSaveData(CompoundTag input) {
    this.goalCooldown = input.contains("GoalCooldown") ? input.getInt("GoalCooldown") : 0;
    int cx = input.contains("PitchCenterX") ? input.getInt("PitchCenterX") : Integer.MIN_VALUE;
    int cy = input.contains("PitchCenterY") ? input.getInt("PitchCenterY") : Integer.MIN_VALUE;
    int cz = input.contains("PitchCenterZ") ? input.getInt("PitchCenterZ") : Integer.MIN_VALUE;
    if (cx != Integer.MIN_VALUE && cy != Integer.MIN_VALUE && cz != Integer.MIN_VALUE) this.pitchCenterPos = new BlockPos(cx, cy, cz);
  }
  /**
   * The pitch centre is written only when it is set, matching the all-three-or-nothing read above.
   */
  @Override protected void addAdditionalSaveData(CompoundTag output) {
    output.putInt("GoalCooldown", this.goalCooldown);
    if (this.pitchCenterPos != null) { output.putInt("PitchCenterX", this.pitchCenterPos.getX()); output.putInt("PitchCenterY", this.pitchCenterPos.getY()); output.putInt("PitchCenterZ", this.pitchCenterPos.getZ()); }
  }
}

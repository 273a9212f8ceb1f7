// Stand-in for Minecraft's Entity: position, motion with block collision, names, tags, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    private final Set<String> tags = new HashSet<>();
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot, xRot;
    protected boolean onGround;
    public boolean horizontalCollision, verticalCollision, hurtMarked, hasImpulse, blocksBuilding;
    private boolean noGravity, invulnerable, silent, removed, invisible, sprinting, shiftKeyDown, customNameVisible;
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void tick() { baseTick(); }
    /**
     * Empty here; Minecraft's baseTick updates fire, fluids, portals and more.
     */
    public void baseTick() { }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public AABB getBoundingBox() { return bb; }
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double half = type.getWidth() / 2;
        bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    /** The unit vector the entity looks along. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); hasImpulse = true; }
    public boolean onGround() { return onGround; }

    /** Moves by delta, stopped by block collision boxes along Y, then X, then Z. */
    public void move(MoverType mover, Vec3 delta) {
        // The mover argument is ignored and there is no step-up or sneak edge check, unlike
        // Minecraft's move.
        AABB box = bb;
        List<AABB> solids = new ArrayList<>();
        AABB reach = box.expandTowards(delta).inflate(1);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(reach.minX, reach.minY, reach.minZ), BlockPos.containing(reach.maxX, reach.maxY, reach.maxZ))) {
            VoxelShape shape = level.getBlockState(p).getCollisionShape(level, p);
            if (!shape.isEmpty()) solids.add(shape.box().move(p.getX(), p.getY(), p.getZ()));
        }
        double dy = delta.y, dx = delta.x, dz = delta.z;
        for (AABB s : solids) if (overlaps(box.minX, box.maxX, s.minX, s.maxX) && overlaps(box.minZ, box.maxZ, s.minZ, s.maxZ)) dy = clamp(dy, box.minY, box.maxY, s.minY, s.maxY);
        box = box.move(0, dy, 0);
        for (AABB s : solids) if (overlaps(box.minY, box.maxY, s.minY, s.maxY) && overlaps(box.minZ, box.maxZ, s.minZ, s.maxZ)) dx = clamp(dx, box.minX, box.maxX, s.minX, s.maxX);
        box = box.move(dx, 0, 0);
        for (AABB s : solids) if (overlaps(box.minY, box.maxY, s.minY, s.maxY) && overlaps(box.minX, box.maxX, s.minX, s.maxX)) dz = clamp(dz, box.minZ, box.maxZ, s.minZ, s.maxZ);
        setPos(position.x + dx, position.y + dy, position.z + dz);
        boolean blockedX = dx != delta.x, blockedZ = dz != delta.z;
        horizontalCollision = blockedX || blockedZ;
        verticalCollision = dy != delta.y;
        onGround = verticalCollision && delta.y < 0;
        setDeltaMovement(blockedX ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, blockedZ ? 0 : deltaMovement.z);
        AABB inside = bb.deflate(1.0E-7);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(inside.minX, inside.minY, inside.minZ), BlockPos.containing(inside.maxX, inside.maxY, inside.maxZ))) {
            level.getBlockState(p).entityInside(level, p, this);
        }
    }

    private static boolean overlaps(double min, double max, double otherMin, double otherMax) { return max > otherMin + 1.0E-7 && min < otherMax - 1.0E-7; }

    /** Shortens a move along one axis so the box stops at the solid's face. */
    private static double clamp(double d, double min, double max, double solidMin, double solidMax) {
        if (d > 0 && max <= solidMin + 1.0E-7) return Math.min(d, solidMin - max);
        if (d < 0 && min >= solidMax - 1.0E-7) return Math.max(d, solidMax - min);
        return d;
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isAttackable() { return true; }
    public DamageSources damageSources() { return level.damageSources(); }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interactAt(Player player, Vec3 hit, InteractionHand hand) { return InteractionResult.PASS; }
    public void playerTouch(Player player) { }
    /** Pushes this entity a little away from the other one. */
    public void push(Entity other) {
        // Only this entity moves, and isPushable is never checked; Minecraft pushes both apart
        // where each is pushable and skips nearly coinciding pairs.
        double dx = getX() - other.getX(), dz = getZ() - other.getZ();
        double d = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        push(dx / d * 0.05, 0, dz / d * 0.05);
    }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public void handleEntityEvent(byte id) { }
    public void sendSystemMessage(Component message) { }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        // No empty-stack check or pickup delay; Minecraft returns null for an empty stack and sets
        // a default pickup delay.
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isInvisible() { return invisible; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public Component getName() { return customName != null ? customName : Component.translatable(type.getDescriptionId()); }
    /**
     * Plain name; Minecraft adds team formatting and a hover event.
     */
    public Component getDisplayName() { return getName(); }

    /** Writes the type id and all data; false for types that are never saved. */
    public boolean save(CompoundTag tag) {
        if (!type.canSerialize() || removed) return false;
        tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        saveWithoutId(tag);
        return true;
    }
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Separate keys here; Minecraft writes Pos, Motion and Rotation lists, plus the UUID and
        // more.
        tag.putDouble("PosX", getX()); tag.putDouble("PosY", getY()); tag.putDouble("PosZ", getZ());
        tag.putDouble("MotionX", deltaMovement.x); tag.putDouble("MotionY", deltaMovement.y); tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("Yaw", yRot); tag.putFloat("Pitch", xRot);
        tag.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        yRot = tag.getFloat("Yaw"); xRot = tag.getFloat("Pitch");
        noGravity = tag.getBoolean("NoGravity");
        readAdditionalSaveData(tag);
    }
}

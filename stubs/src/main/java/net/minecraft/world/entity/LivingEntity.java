// Stand-in for Minecraft's LivingEntity: equipment, effects, item use, walking with gravity and pushing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yHeadRot, yBodyRot;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** A weaker instance of an effect already active is refused; otherwise it replaces the one there. */
    public boolean addEffect(MobEffectInstance effect) {
        if (effects.stream().anyMatch(e -> e.getEffect() == effect.getEffect() && e.getAmplifier() > effect.getAmplifier())) return false;
        effects.removeIf(e -> e.getEffect() == effect.getEffect());
        return effects.add(effect);
    }
    public List<MobEffectInstance> getActiveEffects() { return effects; }

    public void setYHeadRot(float yaw) { yHeadRot = yaw; }
    public float getYHeadRot() { return yHeadRot; }
    public void setYBodyRot(float yaw) { yBodyRot = yaw; }

    /** True when no block collision box lies between the two eye positions. */
    public boolean hasLineOfSight(Entity other) {
        // This stub has no distance limit, unlike Minecraft, which returns false for targets more
        // than 128 blocks away.
        return other.level() == level() && level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).miss();
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getUseDuration(this);
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }

    /**
     * This method is empty in this stub, while Minecraft's LivingEntity registers synced values
     * such as health here.
     */
    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }
    /**
     * This method and the next are empty in this stub, unlike Minecraft, which reads and writes
     * health, effects and other living state.
     */
    @Override protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) { }
    @Override protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) { }

    @Override public void handleEntityEvent(byte id) { super.handleEntityEvent(id); }

    @Override public void tick() {
        super.tick();
        effects.removeIf(effect -> !effect.tick());
        if (isUsingItem() && --useItemRemaining <= 0) {
            ItemStack used = useItem;
            useItem = ItemStack.EMPTY;
            setItemInHand(usedHand, used.finishUsingItem(level(), this));
        }
        travel();
        pushEntities();
    }

    /** Gravity, a move by the velocity, then ground friction. */
    protected void travel() {
        Vec3 motion = getDeltaMovement();
        if (motion.lengthSqr() < 1.0E-8 && onGround()) return;
        if (!isNoGravity()) motion = motion.add(0, -0.08, 0);
        setDeltaMovement(motion);
        move(MoverType.SELF, motion);
        Vec3 after = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(Math.abs(after.x * friction) < 0.003 ? 0 : after.x * friction, after.y * 0.98, Math.abs(after.z * friction) < 0.003 ? 0 : after.z * friction);
    }

    protected void doPush(Entity entity) { entity.push(this); }
    protected void pushEntities() {
        for (Entity other : level().getEntitiesOfClass(Entity.class, getBoundingBox(), e -> e != this && e.isPushable())) doPush(other);
    }
}

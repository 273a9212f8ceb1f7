// Stand-in for Minecraft's Mob: a living entity with a look control, an AI switch and default attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final LookControl lookControl = new LookControl(this);
    private boolean noAi, persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add("max_health", 20.0).add("follow_range", 16.0).add("attack_knockback", 0.0);
    }
    public LookControl getLookControl() { return lookControl; }
    /**
     * The flag is only a field in this stub, while Minecraft syncs it and saves it as NoAI.
     */
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
}

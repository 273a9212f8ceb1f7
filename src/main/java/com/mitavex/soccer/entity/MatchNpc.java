package com.mitavex.soccer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Match mob with its AI switched off, invulnerable and silent, that players cannot push, target or
 * collide with. Its position changes only through walk, which moves it with block collision and
 * drives its leg animation from the distance it actually covered.
 */
public final class MatchNpc extends PathfinderMob {
    public MatchNpc(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        setNoAi(true);
        setInvulnerable(true);
        setSilent(true);
    }

    /**
     * Moves by delta through the normal collision move, then measures the horizontal distance
     * really covered. Animation speed is that distance times 5, capped at 1, so 0.1 blocks gives
     * 0.5. Velocity is then cleared so nothing carries into later ticks.
     */
    public void walk(Vec3 delta) {
        double startX = getX();
        double startZ = getZ();
        move(MoverType.SELF, delta);
        double moved = Math.hypot(getX() - startX, getZ() - startZ);
        walkAnimation.update((float) Math.min(moved * 5D, 1D), 0.45F);
        setDeltaMovement(Vec3.ZERO);
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    protected void doPush(Entity entity) {
        // Match NPCs must not drift because of natural player body collision.
    }

    @Override
    protected void pushEntities() {
        // Disable Living entity-to-entity pushing for match participants.
    }
}

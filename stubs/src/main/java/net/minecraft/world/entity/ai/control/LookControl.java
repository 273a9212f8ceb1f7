// Stand-in for Minecraft's LookControl: turns a mob's head toward a target.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity target, float maxYaw, float maxPitch) {
        double dx = target.getX() - mob.getX(), dz = target.getZ() - mob.getZ();
        mob.setYHeadRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}

// Stand-in for Minecraft's DamageSource: a kind of damage and the entity causing it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity getEntity() { return entity; }
}

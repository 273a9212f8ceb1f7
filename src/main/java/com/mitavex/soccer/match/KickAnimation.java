/*
 * Keeps each entity's latest kick and turns it into a pose angle that eases out to a peak and
 * back. A weak map holds the entries, so they do not keep entities alive, and a new start replaces
 * any running kick.
 */
package com.mitavex.soccer.match;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/** Short-lived kick pose per entity. */
public final class KickAnimation {
    private record Kick(int tick, boolean power) {}
    private static final Map<Entity, Kick> KICKS = new WeakHashMap<>();

    public static void start(Entity player, boolean power) {
        KICKS.put(player, new Kick(player.tickCount, power));
    }

    public static float angle(Entity player, float partialTick) {
        Kick kick = KICKS.get(player);
        if (kick == null) return 0.0F;
        // E.g. a normal kick peaks at -0.67 at age 3; at age 5.5 progress is 0.5, giving about
        // -0.47. Expired kicks are removed here.
        float age = player.tickCount + partialTick - kick.tick;
        float duration = kick.power ? 13.0F : 8.0F;
        if (age >= duration) {
            KICKS.remove(player);
            return 0.0F;
        }
        float pivot = kick.power ? 5.0F : 3.0F;
        float progress = age < pivot ? age / pivot : (duration - age) / (duration - pivot);
        float amplitude = kick.power ? 1.38F : 0.67F;
        return -amplitude * Mth.sin(Mth.clamp(progress, 0.0F, 1.0F) * (float) Math.PI / 2.0F);
    }
}

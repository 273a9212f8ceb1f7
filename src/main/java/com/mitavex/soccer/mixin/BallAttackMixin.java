/*
 * Keeps a sprinting player's sprint and momentum after they attack a soccer ball, since vanilla
 * attack can clear sprinting and scale down motion. The HEAD injection snapshots both values into
 * per-player fields, and the RETURN injection restores them only when the target is a ball.
 */
package com.mitavex.soccer.mixin;

import com.mitavex.soccer.entity.SoccerBallEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
abstract class BallAttackMixin {
    /**
     * Overwritten at the start of every attack, so these fields are only meaningful until that
     * same attack returns.
     */
    @Unique
    private boolean nicktalesoccer$sprinting;
    @Unique
    private Vec3 nicktalesoccer$motion;

    @Inject(method = "attack", at = @At("HEAD"))
    private void nicktalesoccer$before(Entity target, CallbackInfo callback) {
        Player player = (Player) (Object) this;
        nicktalesoccer$sprinting = player.isSprinting();
        nicktalesoccer$motion = player.getDeltaMovement();
    }

    @Inject(method = "attack", at = @At("RETURN"))
    private void nicktalesoccer$after(Entity target, CallbackInfo callback) {
        if (target instanceof SoccerBallEntity && nicktalesoccer$sprinting) {
            Player player = (Player) (Object) this;
            player.setSprinting(true);
            player.setDeltaMovement(nicktalesoccer$motion);
        }
    }
}

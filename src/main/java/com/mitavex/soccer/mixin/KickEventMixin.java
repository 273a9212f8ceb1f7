/*
 * Takes entity events 110 and 111 on living entities and starts KickAnimation, passing whether the
 * event was 111. It then cancels, so vanilla handling never sees these codes; all other events
 * pass through.
 */
package com.mitavex.soccer.mixin;

import com.mitavex.soccer.match.KickAnimation;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
abstract class KickEventMixin {
    @Inject(method = "handleEntityEvent", at = @At("HEAD"), cancellable = true)
    private void nicktalesoccer$kick(byte event, CallbackInfo callback) {
        if (event == 110 || event == 111) {
            KickAnimation.start((LivingEntity) (Object) this, event == 111);
            callback.cancel();
        }
    }
}

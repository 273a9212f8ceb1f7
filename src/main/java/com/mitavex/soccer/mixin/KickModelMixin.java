/*
 * After vanilla has posed a player model, overrides the limb and body pitch with the current kick
 * angle from KickAnimation, and the outer skin layer with them; a zero angle leaves the vanilla
 * pose untouched.
 */
package com.mitavex.soccer.mixin;

import com.mitavex.soccer.match.KickAnimation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
abstract class KickModelMixin<T extends LivingEntity> extends HumanoidModel<T> {
    KickModelMixin(ModelPart root) {
        super(root);
    }

    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void nicktalesoccer$pose(T player, float swing, float speed, float age, float yaw, float pitch, CallbackInfo callback) {
        // Age is the tick count plus the partial tick, so this passes only the fraction into the
        // current tick.
        float angle = KickAnimation.angle(player, age - player.tickCount);
        if (angle == 0.0F) {
            return;
        }
        // The leg and arm pitches replace the walk swing: the left leg moves opposite at 17
        // percent, and the arms counter-swing at 35 percent.
        this.rightLeg.xRot = angle;
        this.leftLeg.xRot = -angle * 0.17F;
        this.rightArm.xRot = -angle * 0.35F;
        this.leftArm.xRot = angle * 0.35F;
        // The body adds to its pitch rather than setting it, so the pose vanilla has already set
        // is kept.
        this.body.xRot += -angle * 0.12F;
        // Vanilla copied the limbs into the outer skin layer before this tail, so copy them again
        // or the sleeves, pants and jacket stay in the walk pose.
        PlayerModel<?> model = (PlayerModel<?>) (Object) this;
        model.rightPants.copyFrom(this.rightLeg);
        model.leftPants.copyFrom(this.leftLeg);
        model.rightSleeve.copyFrom(this.rightArm);
        model.leftSleeve.copyFrom(this.leftArm);
        model.jacket.copyFrom(this.body);
    }
}

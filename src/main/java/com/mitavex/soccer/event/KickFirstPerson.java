/*
 * Replaces the first-person hand view with the player's own legs while a kick animation is
 * running. The event fires per hand. Any non-zero kick angle cancels the vanilla hand drawing, and
 * only the main-hand call draws both legs. The legs are drawn by posing the shared player model,
 * which is then put back the way it was.
 */
package com.mitavex.soccer.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.mitavex.soccer.match.KickAnimation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;

@EventBusSubscriber(modid = "nicktalesoccer", value = Dist.CLIENT)
public final class KickFirstPerson {
    @SubscribeEvent
    public static void render(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Invisible players get the normal hand rendering path.
        if (player == null || player.isInvisible()) {
            return;
        }
        float angle = KickAnimation.angle(player, event.getPartialTick());
        // An angle of exactly zero means no kick is in progress, so vanilla hands render as usual.
        if (angle == 0.0F) {
            return;
        }
        // Cancelling happens before the hand check, so the off-hand is hidden as well. The return
        // then stops the legs from being drawn a second time.
        event.setCanceled(true);
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // The model belongs to the player's third-person renderer. Any pose changed here must be
        // restored before returning.
        PlayerRenderer renderer = (PlayerRenderer) minecraft.getEntityRenderDispatcher().getRenderer(player);
        PlayerModel<AbstractClientPlayer> model = renderer.getModel();
        PoseStack poseStack = event.getPoseStack();
        poseStack.pushPose();
        // Pitching by the camera's X rotation keeps the legs fixed relative to the view as the
        // player looks up or down.
        poseStack.mulPose(Axis.XP.rotationDegrees(player.getXRot()));
        // The legs rise as the swing grows. For example, an angle of 0.5 gives a height of -0.14 +
        // 0.5 × 0.4 = 0.06.
        poseStack.translate(0.0D, -0.14D + Math.abs(angle) * 0.4D, -0.52D);
        // Flipping Y turns the model parts, whose Y axis points down, the right way up on screen.
        poseStack.scale(1.0F, -1.0F, 1.0F);

        // The current leg rotations are saved because the model is shared. Without restoring them,
        // the next third-person frame would show the kick pose.
        float leftLeg = model.leftLeg.xRot;
        float rightLeg = model.rightLeg.xRot;
        // The left leg swings back by 0.17 of the kick angle. For example, an angle of 1.0 gives
        // -0.17 against the right leg's 1.0.
        model.leftLeg.xRot = -angle * 0.17F;
        model.rightLeg.xRot = angle;
        VertexConsumer consumer = event.getMultiBufferSource().getBuffer(RenderType.entityCutoutNoCull(player.getSkin().texture()));
        model.leftLeg.render(poseStack, consumer, event.getPackedLight(), OverlayTexture.NO_OVERLAY);
        model.rightLeg.render(poseStack, consumer, event.getPackedLight(), OverlayTexture.NO_OVERLAY);
        model.leftLeg.xRot = leftLeg;
        model.rightLeg.xRot = rightLeg;
        poseStack.popPose();
    }
}

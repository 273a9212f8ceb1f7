/*
 * Draws the soccer ball from its baked model and texture. It spins the ball by the entity's visual
 * rotation around a point above its base, then lets the base renderer do its own drawing.
 */
package com.mitavex.soccer.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mitavex.soccer.MitavexSoccer;
import com.mitavex.soccer.entity.SoccerBallEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SoccerBallRenderer extends EntityRenderer<SoccerBallEntity> {

    private static final ResourceLocation TEXTURE =
            MitavexSoccer.id("textures/entity/soccer_ball.png");

    private final SoccerBallModel model;

    public SoccerBallRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new SoccerBallModel(context.bakeLayer(SoccerBallModel.LAYER_LOCATION));
        // The shadow radius is set here because this renderer extends the plain EntityRenderer and
        // has no constructor argument for it.
        this.shadowRadius = 0.35F;
    }

    @Override
    public ResourceLocation getTextureLocation(SoccerBallEntity entity) {
        return TEXTURE;
    }

    @Override
    public void render(SoccerBallEntity entity, float yaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The transforms run in order: lift, rotate, halve, then shift down in model space. The
        // ball therefore turns about a point raised above the entity origin. Because the last
        // translate comes after the scale, its -1.28125 model units move only -0.640625 blocks.
        poseStack.pushPose();
        poseStack.translate(0.0D, 0.26125D, 0.0D);
        poseStack.mulPose(entity.getVisualRotation());
        poseStack.scale(0.5F, 0.5F, 0.5F);
        poseStack.translate(0.0D, -1.28125D, 0.0D);
        // The 0xFFFFFFFF colour is an opaque white tint, so texture colours pass through
        // unchanged.
        model.renderToBuffer(poseStack, buffer.getBuffer(model.renderType(TEXTURE)),
                packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
        // This is called after popPose, so the base renderer sees the caller's untransformed pose.
        super.render(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }
}

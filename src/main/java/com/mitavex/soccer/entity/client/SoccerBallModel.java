/*
 * The ball's model: one 16-pixel cube whose centre sits 20.5 pixels down the model, the point
 * SoccerBallRenderer shifts back onto its rotation pivot. ClientModEvents registers its layer.
 */
package com.mitavex.soccer.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mitavex.soccer.MitavexSoccer;
import com.mitavex.soccer.entity.SoccerBallEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class SoccerBallModel extends EntityModel<SoccerBallEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(MitavexSoccer.id("soccer_ball"), "main");

    private final ModelPart ball;

    public SoccerBallModel(ModelPart root) {
        this.ball = root.getChild("ball");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("ball",
                CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F),
                PartPose.offset(0.0F, 20.5F, 0.0F));
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(SoccerBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The renderer turns the ball by its rolling rotation, so the model has no animation.
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
        ball.render(poseStack, consumer, packedLight, packedOverlay, color);
    }
}

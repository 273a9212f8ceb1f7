/*
 * Picks the skin and model for the two kinds of match NPC. Both use the slim player model with
 * slim armour layers. The only difference is the referee flag, which decides which texture is
 * returned each frame.
 */
package com.mitavex.soccer.entity.client;

import com.mitavex.soccer.MitavexSoccer;
import com.mitavex.soccer.entity.MatchNpc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * One class serves both NPC kinds. ClientModEvents builds one instance with the flag off and one
 * with it on.
 */
public final class MatchNpcRenderer extends HumanoidMobRenderer<MatchNpc, PlayerModel<MatchNpc>> {
    private static final ResourceLocation ALEX = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/slim/alex.png");
    private static final ResourceLocation REFEREE = MitavexSoccer.id("textures/entity/referee.png");
    private final boolean referee;

    public MatchNpcRenderer(EntityRendererProvider.Context context, boolean referee) {
        // The trailing true on PlayerModel selects slim arms, matching the slim model layer. The
        // 0.45F is the shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM), true), 0.45F);
        this.referee = referee;
        // The armour layer uses the slim inner and outer armour models, so armour sits on the slim
        // body.
        addLayer(new HumanoidArmorLayer<>(
            this,
            new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM_INNER_ARMOR)),
            new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM_OUTER_ARMOR)),
            context.getModelManager()
        ));
    }

    @Override
    public ResourceLocation getTextureLocation(MatchNpc entity) {
        // The texture lookup runs on every call. When the referee texture is absent from the
        // loaded resources, referees fall back to the same Alex skin as other NPCs.
        return referee && Minecraft.getInstance().getResourceManager().getResource(REFEREE).isPresent() ? REFEREE : ALEX;
    }
}

// Stand-in for Minecraft's EntityRenderer: draws an entity's visible name tag; subclasses draw the rest.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private final Font font;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) { this.font = context.getFont(); }

    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (entity.getCustomName() != null && entity.isCustomNameVisible()) {
            String name = entity.getCustomName().getString();
            poseStack.pushPose();
            // Only lifted by type height plus 0.5 here; Minecraft also faces the tag to the
            // camera, shrinks it and skips far entities.
            poseStack.translate(0.0, entity.getType().getHeight() + 0.5, 0.0);
            font.drawInBatch(name, -font.width(name) / 2.0F, 0, 0x20FFFFFF, false, poseStack.last().pose(), buffers, Font.DisplayMode.SEE_THROUGH, 0x40000000, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
        }
    }
}

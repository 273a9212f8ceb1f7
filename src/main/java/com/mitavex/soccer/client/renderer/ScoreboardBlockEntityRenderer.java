/*
 * Draws a floating three-line match display above a scoreboard block, showing the title, the red
 * and blue scores, and the clock with a running or paused tag, all read from the block entity each
 * frame. Nothing is drawn unless the camera position is inside the match area the block entity
 * reports. Each line gets its own pose: it is placed over the block centre, turned to face the
 * camera, scaled down to world size and centred on its width.
 */
package com.mitavex.soccer.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ScoreboardBlockEntityRenderer implements BlockEntityRenderer<ScoreboardBlockEntity> {
    private final Font font;

    public ScoreboardBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(ScoreboardBlockEntity scoreboard, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        Minecraft minecraft = Minecraft.getInstance();
        
        // Check if the camera is inside the soccer field boundaries
        if (!scoreboard.isPositionInMatchArea(minecraft.gameRenderer.getMainCamera().getPosition())) {
            return; // Hide screen if outside soccer field bounds
        }

        // Rebuilt on every render call, so score and time changes show on the next frame without
        // any caching.
        String[] textLines = {
            "§6§lFUTBOL EJEMPLO",
            "§c§lROJO " + scoreboard.getScoreRed() + " §f- §9" + scoreboard.getScoreBlue() + " AZUL",
            "§e" + scoreboard.getFormattedTime() + (scoreboard.isRunning() ? " §a[EN JUEGO]" : " §7[PAUSA]")
        };

        // Line i sits at Y = 2.0 - 0.3i, so the three lines land at 2.0, 1.7 and 1.4 blocks above
        // the block origin.
        double lineHeight = 0.3;
        // The negative X and Y scale flips font space, whose Y grows downward, so the text reads
        // upright in the world; one font pixel becomes 0.025 blocks.
        float scale = -0.025f;

        for (int i = 0; i < textLines.length; i++) {
            // Push and pop keep each line's translate, rotation and scale from piling up on the
            // next line.
            poseStack.pushPose();
            // Position the text in the center of the block, stacking lines downwards from Y=2.0
            poseStack.translate(0.5, 2.0 - (i * lineHeight), 0.5);
            
            // Billboard the text so it always faces the camera
            poseStack.mulPose(minecraft.getEntityRenderDispatcher().cameraOrientation());
            poseStack.scale(scale, scale, 0.025f);
            
            // Shifts the line left by half its width so it centres on the block; an 80-pixel line
            // starts at -40.
            float xOffset = -font.width(textLines[i]) / 2.0f;
            font.drawInBatch(
                textLines[i], 
                xOffset, 
                0f, 
                0xFFFFFFFF, 
                false, 
                poseStack.last().pose(), 
                buffer, 
                Font.DisplayMode.NORMAL, 
                0x40000000, // Translucent background behind the text
                LightTexture.FULL_BRIGHT // Keep text bright regardless of day/night
            );
            poseStack.popPose();
        }
    }

    @Override
    public int getViewDistance() {
        return 96; // Render up to 96 blocks away
    }
}

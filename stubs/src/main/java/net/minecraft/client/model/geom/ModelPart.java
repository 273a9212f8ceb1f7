// Stand-in for Minecraft's ModelPart: cubes and child parts posed by offset and rotation; rendering sends each cube's corners to the consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public void copyFrom(ModelPart other) { x = other.x; y = other.y; z = other.z; xRot = other.xRot; yRot = other.yRot; zRot = other.zRot; }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) { render(poseStack, consumer, packedLight, packedOverlay, -1); }
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.last().pose().rotateZYX(zRot, yRot, xRot);
        for (Cube cube : cubes) {
            // Each cube sends only its eight corners, with no texture coordinates or normals;
            // Minecraft's ModelPart emits four vertices for each of a cube's six faces.
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = poseStack.last().pose().transformPosition(new Vector3f(
                        ((corner & 1) == 0 ? cube.minX : cube.maxX) / 16.0F, ((corner & 2) == 0 ? cube.minY : cube.maxY) / 16.0F, ((corner & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F));
                consumer.addVertex(p.x, p.y, p.z).setColor(color).setLight(packedLight).setOverlay(packedOverlay);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) { }
}

// Stand-in for Mojang's VertexConsumer: takes the vertices a renderer draws.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    default VertexConsumer setColor(int argb) { return this; }
    default VertexConsumer setLight(int packedLight) { return this; }
    default VertexConsumer setOverlay(int packedOverlay) { return this; }
}

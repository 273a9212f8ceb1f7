// Stand-in for the game's buffers: instead of drawing, records how many vertices each render type got and the text drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class RecordingBuffers implements MultiBufferSource {
    public final Map<RenderType, int[]> vertices = new LinkedHashMap<>();
    public final List<String> lines = new ArrayList<>();

    @Override public VertexConsumer getBuffer(RenderType type) {
        int[] count = vertices.computeIfAbsent(type, t -> new int[1]);
        return new VertexConsumer() {
            @Override public VertexConsumer addVertex(float x, float y, float z) { count[0]++; return this; }
        };
    }

    /** The text lines, then one line per render type with its vertex count. */
    public List<String> report() {
        List<String> out = new ArrayList<>(lines);
        vertices.forEach((type, count) -> out.add(count[0] + " vertices, " + type));
        return out;
    }
}

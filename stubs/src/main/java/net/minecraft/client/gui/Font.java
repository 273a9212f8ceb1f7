// Stand-in for Minecraft's Font: six pixels a character; text drawn into a recording buffer is recorded.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBuffers;
import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public static String strip(String text) { return text.replaceAll("§.", ""); }
    /**
     * Every character counts six pixels here, after § codes are stripped; Minecraft's Font adds up
     * each glyph's own advance.
     */
    public int width(String text) { return strip(text).length() * 6; }
    public int width(Component text) { return width(text.getString()); }

    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        if (buffers instanceof RecordingBuffers recording) {
            Vector3f at = pose.transformPosition(new Vector3f(x, y, 0));
            recording.lines.add(String.format("text at %.2f %.2f %.2f: %s", at.x, at.y, at.z, strip(text)));
        }
        return (int) x + width(text);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}

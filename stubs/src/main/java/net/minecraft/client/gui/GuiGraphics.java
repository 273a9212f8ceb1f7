// Stand-in for Minecraft's GuiGraphics: records what a screen draws, in screen coordinates, so it can be printed as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /**
     * Every draw call here only appends a text line, with points mapped through the current pose;
     * Minecraft's GuiGraphics renders to the screen instead.
     */
    public final List<String> lines = new ArrayList<>();

    public PoseStack pose() { return pose; }
    private String at(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        return (int) p.x + "," + (int) p.y;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { lines.add(String.format("fill %s to %s #%08X", at(x1, y1), at(x2, y2), color)); }
    public void renderOutline(int x, int y, int width, int height, int color) { lines.add(String.format("outline %s size %dx%d #%08X", at(x, y), width, height, color)); }
    public void hLine(int x1, int x2, int y, int color) { lines.add(String.format("line %s to %s #%08X", at(x1, y), at(x2, y), color)); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x - font.width(text) / 2, y, color); }
    public void drawString(Font font, String text, int x, int y, int color) { lines.add("text " + at(x, y) + ": " + Font.strip(text)); }
}

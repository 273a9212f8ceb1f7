// Stand-in for Minecraft's Screen: a titled screen with its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    /**
     * Only buttons can be added here; Minecraft's Screen accepts any renderable widget and also
     * routes input to its children.
     */
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }
    public List<Button> buttons() { return renderables; }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        renderables.clear();
        init();
    }
    protected void init() { }
    protected <T extends Button> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : renderables) button.render(graphics, mouseX, mouseY, partialTick);
    }
    public void tick() { }
    public void removed() { }
    public void onClose() { minecraft.setScreen(null); }
}

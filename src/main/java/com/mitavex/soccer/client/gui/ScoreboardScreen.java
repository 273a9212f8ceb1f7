/*
 * A client-side container screen for the scoreboard menu. It draws the score, remaining time and
 * match status, and lays out buttons for reset, start or pause, mute, volume, duration, referee
 * and four AI roles. Each button sends a numeric id (0 to 9) to the server through the container
 * button-click mechanism, where the menu applies the change. Button labels are rebuilt each tick
 * from the menu's synced values, so they track changes the server makes.
 */
package com.mitavex.soccer.client.gui;

import com.mitavex.soccer.inventory.ScoreboardMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ScoreboardScreen extends AbstractContainerScreen<ScoreboardMenu> {

    private Button btnReset;
    private Button btnToggle;
    private Button btnMute;
    private Button btnVolume;
    private Button btnDuration;
    private Button btnReferee;
    /**
     * Holds one button per AI slot. Slots 0 to 3 send button ids 6 to 9.
     */
    private final Button[] aiButtons = new Button[4];

    public ScoreboardScreen(ScoreboardMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel is 254 by 219 pixels. leftPos and topPos, which centre it on screen, are
        // computed from this size in super.init().
        this.imageWidth = 254;
        this.imageHeight = 219;
    }

    @Override
    protected void init() {
        super.init();

        int cx = this.leftPos;
        int cy = this.topPos;
        int btnWidth = 230;
        int btnHeight = 20;
        int spacing = 23;
        // Centres the 230-pixel-wide column: (254 - 230) / 2 = 12 pixels from the panel edge. The
        // first row starts at 54, just below the separator line drawn at 48.
        int startX = cx + (this.imageWidth - btnWidth) / 2;
        int startY = cy + 54;

        btnReset = this.addRenderableWidget(Button.builder(
                Component.translatable("gui.nicktalesoccer.scoreboard.reset"),
                b -> sendButtonClick(0)).bounds(startX, startY, btnWidth, btnHeight).build());

        btnToggle = this.addRenderableWidget(Button.builder(
                getToggleComponent(),
                b -> sendButtonClick(1)).bounds(startX, startY + spacing, btnWidth, btnHeight).build());

        // Mute and volume share one row. Two 113-pixel buttons with the second placed at +117
        // leave a 4-pixel gap and fill exactly 230 pixels.
        btnMute = this.addRenderableWidget(Button.builder(
                getMuteComponent(),
                b -> sendButtonClick(2)).bounds(startX, startY + spacing * 2, 113, btnHeight).build());

        btnVolume = this.addRenderableWidget(Button.builder(
                getVolumeComponent(),
                b -> sendButtonClick(3)).bounds(startX + 117, startY + spacing * 2, 113, btnHeight).build());

        btnDuration = this.addRenderableWidget(Button.builder(
                getDurationComponent(),
                b -> sendButtonClick(4)).bounds(startX, startY + spacing * 3, btnWidth, btnHeight).build());

        btnReferee = this.addRenderableWidget(Button.builder(refereeLabel(),
                b -> sendButtonClick(5)).bounds(startX, cy + 192, btnWidth, btnHeight).build());
        for (int i = 0; i < aiButtons.length; i++) {
            final int slot = i;
            // Arranged as a two-by-two grid: i % 2 picks the column and i / 2 the row. Slot 3, for
            // example, sits at startX + 117 and cy + 169.
            aiButtons[i] = this.addRenderableWidget(Button.builder(aiLabel(slot),
                    b -> sendButtonClick(6 + slot))
                    .bounds(startX + 117 * (i % 2), cy + 146 + spacing * (i / 2), 113, btnHeight)
                    .build());
        }

        // Closes the screen locally without sending a button id to the server.
        this.addRenderableWidget(Button.builder(
                Component.literal("✕"),
                b -> this.onClose()).bounds(cx + this.imageWidth - 22, cy + 4, 18, 16).build());
    }

    private Component refereeLabel() {
        return Component.translatable(this.menu.isRefereeEnabled() ? "gui.nicktalesoccer.referee.on"
                : "gui.nicktalesoccer.referee.off");
    }

    private Component aiLabel(int slot) {
        // The role text for the slot takes the translated mode name as its argument, so one role
        // key combines with whichever mode the menu currently reports.
        return Component.translatable("gui.nicktalesoccer.ai.role." + slot,
                Component.translatable("gui.nicktalesoccer.ai.mode." + this.menu.getAiMode(slot)));
    }

    /**
     * Does nothing while there is no game mode, for example before joining a world. Otherwise it
     * sends the menu's container id with the button id so the server-side menu can act on it.
     */
    private void sendButtonClick(int buttonId) {
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
        }
    }

    private Component getToggleComponent() {
        if (this.menu.isMatchRunning()) {
            return Component.translatable("gui.nicktalesoccer.scoreboard.pause");
        } else {
            return Component.translatable("gui.nicktalesoccer.scoreboard.start");
        }
    }

    private Component getMuteComponent() {
        if (this.menu.isMuteGoalSound()) {
            return Component.translatable("gui.nicktalesoccer.scoreboard.mute_goal");
        } else {
            return Component.translatable("gui.nicktalesoccer.scoreboard.unmute_goal");
        }
    }

    private Component getVolumeComponent() {
        return Component.translatable("gui.nicktalesoccer.scoreboard.volume", this.menu.getGoalVolumePercent());
    }

    private Component getDurationComponent() {
        // Divides by 60 with integer division, so a configured value of 150 shows as 2.
        return Component.translatable("gui.nicktalesoccer.scoreboard.duration", this.menu.getConfiguredDuration() / 60);
    }

    /**
     * Button labels are fixed when the buttons are built, so each tick they are rebuilt from the
     * menu's current values.
     */
    @Override
    public void containerTick() {
        super.containerTick();
        if (btnReferee != null) {
            btnReferee.setMessage(refereeLabel());
        }
        for (int i = 0; i < aiButtons.length; i++) {
            if (aiButtons[i] != null) {
                aiButtons[i].setMessage(aiLabel(i));
            }
        }
        if (btnToggle != null)
            btnToggle.setMessage(getToggleComponent());
        if (btnMute != null)
            btnMute.setMessage(getMuteComponent());
        if (btnVolume != null)
            btnVolume.setMessage(getVolumeComponent());
        if (btnDuration != null)
            btnDuration.setMessage(getDurationComponent());
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // Colours are ARGB. A dark, almost opaque panel with a bluish outline and a separator line
        // at 48 divides the score area from the buttons.
        graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xF0181F26);
        graphics.renderOutline(x, y, this.imageWidth, this.imageHeight, 0xFF35485E);

        graphics.hLine(x + 8, x + this.imageWidth - 8, y + 48, 0xFF35485E);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Positions here are relative to the panel's top-left corner: the title at 8, the score at
        // 22 and the time at 35.
        graphics.drawCenteredString(this.font, this.title, this.imageWidth / 2, 8, 0xFFFFFF);
        Component scoreComp = Component.translatable("gui.nicktalesoccer.scoreboard.red", this.menu.getScoreRed())
                .append("  -  ").append(Component.translatable("gui.nicktalesoccer.scoreboard.blue", this.menu.getScoreBlue()));
        graphics.drawCenteredString(this.font, scoreComp, this.imageWidth / 2, 22, 0xFFFF55);

        // Shows a green play symbol while running, a red stop symbol once the time has reached
        // zero, and a grey pause symbol otherwise. The section-sign codes set the colour of each
        // symbol.
        Component statusIcon = this.menu.isMatchRunning() ? Component.literal("§a▶")
                : (this.menu.getMatchTimeRemaining() <= 0 ? Component.literal("§c■") : Component.literal("§7⏸"));
        Component timeComp = Component.translatable("gui.nicktalesoccer.scoreboard.time", this.menu.getFormattedTime())
                .append(" ").append(statusIcon);
        graphics.drawCenteredString(this.font, timeComp, this.imageWidth / 2, 35, 0x55FFFF);
    }
}

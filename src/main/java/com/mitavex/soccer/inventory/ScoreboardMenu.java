/*
 * A container menu with no item slots that exposes twelve synced integers of scoreboard state to a
 * screen and turns button clicks into scoreboard actions. The two-argument constructor builds
 * blank local data and a no-op level access. The four-argument one takes the block entity's data
 * and position. The getters read fixed indices, and clickMenuButton sends each id to the block
 * entity found through the access.
 */
package com.mitavex.soccer.inventory;

import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.init.ModBlocks;
import com.mitavex.soccer.init.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ScoreboardMenu extends AbstractContainerMenu {
    /**
     * Indices 0 to 7 hold single values and 8 to 11 hold the AI modes of slots 0 to 3.
     */
    public static final int DATA_COUNT = 12;

    private final ContainerData data;
    private final ContainerLevelAccess access;

    public ScoreboardMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainerData(DATA_COUNT), ContainerLevelAccess.NULL);
    }

    public ScoreboardMenu(int containerId, Inventory playerInventory, ContainerData data, ContainerLevelAccess access) {
        super(ModMenus.SCOREBOARD_MENU.get(), containerId);
        // Rejects a data source with fewer than DATA_COUNT entries, so every getter index stays in
        // range.
        checkContainerDataCount(data, DATA_COUNT);
        this.data = data;
        this.access = access;
        // Registers every index so that server-side changes reach the player viewing this menu.
        addDataSlots(data);
    }

    public int getScoreRed() { return data.get(0); }
    public int getScoreBlue() { return data.get(1); }
    public int getMatchTimeRemaining() { return data.get(2); }
    public int getConfiguredDuration() { return data.get(3); }
    public boolean isMatchRunning() { return data.get(4) != 0; }
    public boolean isMuteGoalSound() { return data.get(5) != 0; }
    public boolean isRefereeEnabled() { return data.get(7) != 0; }
    /**
     * Slot must be 0 to 3; slot 4 would read index 12, past the end.
     */
    public int getAiMode(int slot) { return data.get(8 + slot); }
    public int getGoalVolumePercent() { return data.get(6); }

    public String getFormattedTime() {
        int totalSec = getMatchTimeRemaining();
        // Treats the value as whole seconds, so 125 splits into 2 and 5 and formats as 02:05.
        return String.format("%02d:%02d", totalSec / 60, totalSec % 60);
    }

    @Override
    public boolean stillValid(Player player) {
        // With the no-op access there is no position to test, so this check passes.
        return stillValid(access, player, ModBlocks.SCOREBOARD.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Runs only when the access carries a level and a position; with the no-op access a click
        // changes nothing here.
        access.execute((level, pos) -> {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof ScoreboardBlockEntity scoreboard) {
                switch (id) {
                    case 0 -> scoreboard.resetMatch();
                    case 1 -> scoreboard.toggleMatch();
                    case 2 -> scoreboard.toggleMuteGoalSound();
                    case 3 -> scoreboard.cycleGoalVolume();
                    case 4 -> scoreboard.cycleDuration();
                    case 5 -> scoreboard.toggleReferee();
                    // Buttons 6..9 cycle the AI mode of slots 0..3.
                    case 6, 7, 8, 9 -> scoreboard.cycleAiMode(id - 6);
                    default -> {}
                }
            }
        });
        // Reports every id as handled, including unknown ids and a missing block entity.
        return true;
    }
}

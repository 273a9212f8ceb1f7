// Stand-in for Minecraft's MultiPlayerGameMode: sends a menu button click to the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    public final Player serverPlayer;

    public MultiPlayerGameMode(Player serverPlayer) { this.serverPlayer = serverPlayer; }

    /** As the server handles the click: only for the open menu with that id, while it is still valid. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(serverPlayer)) menu.clickMenuButton(serverPlayer, buttonId);
    }
}

// Stand-in for Minecraft's AbstractClientPlayer: a player as the client shows it, with its skin.
package net.minecraft.client.player;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    private static final PlayerSkin DEFAULT_SKIN = new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"));

    protected AbstractClientPlayer(Level level, String name) { super(level, name); }

    public PlayerSkin getSkin() { return DEFAULT_SKIN; }
}

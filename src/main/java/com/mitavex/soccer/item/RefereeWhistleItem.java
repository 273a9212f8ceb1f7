/*
 * Referee whistle: each use plays the registered whistle sound at the holder. On the server it
 * also starts a 30-tick cooldown and sends a translated message naming the holder to players in a
 * box around them.
 */
package com.mitavex.soccer.item;

import com.mitavex.soccer.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Whistle that notifies all players within 64 blocks.
 */
public class RefereeWhistleItem extends Item {

    public RefereeWhistleItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        level.playSound(null, player.blockPosition(), ModSounds.WHISTLE.get(),
                      SoundSource.PLAYERS, 1.5F, 1.0F);
        if (!level.isClientSide) {
            player.getCooldowns().addCooldown(this, 30);
            Component msg = Component.translatable("message.nicktalesoccer.whistle", player.getName().getString());
            // A one-block box grown by 64 each way, so the range is a 129-block cube measured per
            // axis.
            AABB area = new AABB(player.blockPosition()).inflate(64.0);
            level.getEntitiesOfClass(Player.class, area).forEach(p -> p.sendSystemMessage(msg));
        }
        // Success on the client and consume on the server, chosen from the same side flag tested
        // above.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}

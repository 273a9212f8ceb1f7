/*
 * Yellow card, a milder form of the red card. Used on a living entity, it plays a warning sound
 * and sends a translated message naming the target to nearby players. It slows the target with
 * Slowness II for 100 ticks (five seconds) and shows angry-villager particles. Used in the air, it
 * only sends a message naming the holder. Every effect and cooldown runs only when the level is
 * not client side.
 */
package com.mitavex.soccer.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class YellowCardItem extends Item {

    public YellowCardItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = player.level();
        
        // The game checks the cooldown only before use, so this path checks it itself.
        if (!level.isClientSide && !player.getCooldowns().isOnCooldown(this)) {
            // 30 ticks is 1.5 seconds at 20 ticks per second; the air use below waits 20.
            player.getCooldowns().addCooldown(this, 30);
            
            // Warning sound
            level.playSound(null, target.blockPosition(),
                          SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1.5F, 1.0F);
            
            Component msg = Component.translatable("message.nicktalesoccer.yellow_card_player", target.getName().getString());
            
            // Notify every nearby player
            AABB area = new AABB(player.blockPosition()).inflate(64.0);
            // The box is one block grown by 64 per side, so players up to 64 blocks away on each
            // axis receive the message, the holder included.
            level.getEntitiesOfClass(Player.class, area).forEach(p -> p.sendSystemMessage(msg));
            
            // Brief slowness as a warning
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
            
            // Particles go through ServerLevel, which the pattern match exposes.
            if (level instanceof ServerLevel serverLevel) {
                // Angry particles above the penalized target
                serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, 
                    target.getX(), target.getY() + 1.2, target.getZ(),
                    8, 0.3, 0.3, 0.3, 0.05);
            }
        }
        // Returned on both sides, so the interaction counts as handled on the client too.
        return InteractionResult.SUCCESS;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            player.getCooldowns().addCooldown(this, 20);
            
            Component msg = Component.translatable("message.nicktalesoccer.yellow_card_air", player.getName().getString());
            
            // Notify every nearby player
            AABB area = new AABB(player.blockPosition()).inflate(64.0);
            level.getEntitiesOfClass(Player.class, area).forEach(p -> p.sendSystemMessage(msg));
        }
        // Success on the client and consume on the server, from the side flag checked above.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}

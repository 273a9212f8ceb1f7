/*
 * Red card for a referee. Used on a living entity, it plays a sound at the target and sends a
 * translated message naming the target to nearby players. It then marks the target with glowing,
 * slowness and lava particles. Used in the air, it only sends a message naming the holder. Both
 * branches run only on the server side, start a cooldown, and send the message to every player
 * found in a box around the holder.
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

public class RedCardItem extends Item {

    public RedCardItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = player.level();
        
        // The game checks the cooldown only before use, so this path checks it itself.
        if (!level.isClientSide && !player.getCooldowns().isOnCooldown(this)) {
            // 40 ticks is two seconds at Minecraft's 20 ticks per second, twice the cooldown of
            // the air use below.
            player.getCooldowns().addCooldown(this, 40);
            
            level.playSound(null, target.blockPosition(), 
                          SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.2F, 0.8F);
            
            Component msg = Component.translatable("message.nicktalesoccer.red_card_player", target.getName().getString());
            
            // Notificar a todos los jugadores cercanos  
            AABB area = new AABB(player.blockPosition()).inflate(64.0);
            // Growing a one-block box by 64 on every side gives a 129-block cube, so reach is
            // measured per axis rather than as a sphere; the holder is inside it and gets the
            // message too.
            level.getEntitiesOfClass(Player.class, area).forEach(p -> p.sendSystemMessage(msg));
            
            // Glowing on the carded target (15 seconds)
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 300, 0));
            // Amplifier 2 is Slowness III; 140 ticks is the seven seconds noted.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 140, 2)); // Slow 7 seconds
            
            // sendParticles is only on ServerLevel; the pattern match gives access to it inside
            // the server-side branch.
            if (level instanceof ServerLevel serverLevel) {
                // Lava particles above the target
                serverLevel.sendParticles(ParticleTypes.LAVA,
                    target.getX(), target.getY() + 1.2, target.getZ(),
                    15, 0.4, 0.4, 0.4, 0.1);
            }
        }
        // Returned on both sides, so the client also treats the interaction as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            player.getCooldowns().addCooldown(this, 20);
            Component msg = Component.translatable("message.nicktalesoccer.red_card_air", player.getName().getString());
            
            // Notificar a todos los jugadores cercanos
            AABB area = new AABB(player.blockPosition()).inflate(64.0);
            level.getEntitiesOfClass(Player.class, area).forEach(p -> p.sendSystemMessage(msg));
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}

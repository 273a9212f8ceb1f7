/*
 * A beer to drink at the stadium. Using it starts drinking; when the drink finishes on the server
 * it plays the burp sound, makes the drinker dizzy with nausea for ten seconds and uses up one
 * item unless the player is in creative mode.
 */
package com.mitavex.soccer.item;

import com.mitavex.soccer.init.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BeerItem extends Item {

    public BeerItem(Properties properties) {
        super(properties.stacksTo(16));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide) {
            level.playSound(null, entity.blockPosition(), ModSounds.BURP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0));
            if (!(entity instanceof Player player && player.getAbilities().instabuild)) stack.shrink(1);
        }
        return stack;
    }
}

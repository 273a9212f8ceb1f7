/*
 * The ball in item form. Used on a block on the server, it puts a SoccerBallEntity on that block's
 * top face, which also becomes the ball's reset point, and uses up one item unless the player is
 * in creative mode.
 */
package com.mitavex.soccer.item;

import com.mitavex.soccer.entity.SoccerBallEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SoccerBallItem extends Item {

    public SoccerBallItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!level.isClientSide) {
            BlockPos pos = context.getClickedPos();
            level.addFreshEntity(new SoccerBallEntity(level, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D));
            Player player = context.getPlayer();
            if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

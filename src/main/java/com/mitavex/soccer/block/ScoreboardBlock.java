/*
 * The match scoreboard block. It faces the player who places it, holds a ScoreboardBlockEntity
 * whose static tick runs every tick on both sides, and opens the board's menu when right-clicked
 * on the server, first rebuilding the walls of the generated pitch it stands on.
 */
package com.mitavex.soccer.block;

import com.mojang.serialization.MapCodec;
import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.init.ModBlockEntities;
import com.mitavex.soccer.item.InstantPitchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ScoreboardBlock extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * simpleCodec rebuilds the block from its Properties through the one-argument constructor, and
     * codec() hands it back to HorizontalDirectionalBlock.
     */
    public static final MapCodec<ScoreboardBlock> CODEC = simpleCodec(ScoreboardBlock::new);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public ScoreboardBlock(BlockBehaviour.Properties properties) {
        // Hardness 2 and blast resistance 6 are set on whatever properties the caller passes, so
        // they override any strength given at registration.
        super(properties.strength(2.0F, 6.0F));
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be part of the state definition, or the setValue calls in the constructor
        // and in getStateForPlacement would throw for an unknown property.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is where the placer looks, so its opposite turns the front toward
        // them: a player looking north (yaw 180) gets a board facing south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ScoreboardBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The level is not checked, so the same static tick runs on client and server. The
        // comparison with the registered type is what lets the cast from the ScoreboardBlockEntity
        // ticker to T hold. Any other type gets null, which means no ticker.
        return type == ModBlockEntities.SCOREBOARD.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<ScoreboardBlockEntity>) ScoreboardBlockEntity::tick : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server rebuilds and opens. If the block entity at pos is missing or of another
        // type, the click does nothing but still returns success below.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ScoreboardBlockEntity scoreboard) {
            // The walls are repaired before the menu opens; the tests show that a board placed by
            // hand changes no blocks here.
            InstantPitchItem.reinforceGeneratedPitch(level, scoreboard);
            // openMenu takes a MenuProvider, so the block entity itself supplies the menu.
            player.openMenu(scoreboard);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

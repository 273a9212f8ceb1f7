/*
 * A stadium floodlight: a block that faces the pitch and gives full light. InstantPitchItem puts
 * one on top of each corner tower.
 */
package com.mitavex.soccer.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class StadiumFloodlightBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<StadiumFloodlightBlock> CODEC = simpleCodec(StadiumFloodlightBlock::new);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public StadiumFloodlightBlock(BlockBehaviour.Properties properties) {
        // The light lambda ignores the state, so every facing emits level 15, the maximum.
        // strength(1.5F) sets both hardness and blast resistance to 1.5.
        super(properties.strength(1.5F).lightLevel(state -> 15));
        // North is the fallback when no placement context chooses a facing.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without FACING here, the setValue calls in the constructor and in getStateForPlacement
        // would fail.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front turns to the placer: looking west (yaw 90) gives facing=east, as the
        // floodlight test checks.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}

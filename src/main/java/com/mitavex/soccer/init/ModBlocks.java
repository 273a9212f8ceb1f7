/*
 * Declares the mod's four blocks in a deferred block register. Each entry is a supplier whose
 * block is built only when the register runs. Both goal posts use the same block class, told apart
 * by a flag.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.block.GoalPostBlock;
import com.mitavex.soccer.block.ScoreboardBlock;
import com.mitavex.soccer.block.StadiumFloodlightBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "nicktalesoccer");

    /**
     * The boolean is true for the red goal post and false for the blue one. It is passed straight
     * to GoalPostBlock.
     */
    public static final Supplier<GoalPostBlock> GOAL_POST_RED = BLOCKS.register("goal_post_red",
            () -> new GoalPostBlock(BlockBehaviour.Properties.of(), true));
    public static final Supplier<GoalPostBlock> GOAL_POST_BLUE = BLOCKS.register("goal_post_blue",
            () -> new GoalPostBlock(BlockBehaviour.Properties.of(), false));
    /**
     * Each block gets default properties from BlockBehaviour.Properties.of(). Any hardness, sound
     * or collision tuning must come from the block classes themselves.
     */
    public static final Supplier<ScoreboardBlock> SCOREBOARD = BLOCKS.register("scoreboard",
            () -> new ScoreboardBlock(BlockBehaviour.Properties.of()));
    public static final Supplier<StadiumFloodlightBlock> STADIUM_FLOODLIGHT = BLOCKS.register("stadium_floodlight",
            () -> new StadiumFloodlightBlock(BlockBehaviour.Properties.of()));
}

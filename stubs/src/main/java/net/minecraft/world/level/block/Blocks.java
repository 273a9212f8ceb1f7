// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places, plus the flat world's ground.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    public static final Block GREEN_CONCRETE = register("green_concrete", new Block(Properties.of()));
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block(Properties.of()));
    public static final Block RED_CONCRETE = register("red_concrete", new Block(Properties.of()));
    public static final Block BLUE_CONCRETE = register("blue_concrete", new Block(Properties.of()));
    public static final Block POLISHED_ANDESITE = register("polished_andesite", new Block(Properties.of()));
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", new Block(Properties.of()));
    /**
     * This is a plain full block here, unlike the game's thin, connecting iron bars.
     */
    public static final Block IRON_BARS = register("iron_bars", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of()));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", new Block(Properties.of()));
    public static final Block SMOOTH_STONE = register("smooth_stone", new Block(Properties.of()));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(Properties.of().lightLevel(state -> 15)));
    public static final Block SMOOTH_QUARTZ_STAIRS = register("smooth_quartz_stairs", new StairBlock(Properties.of()));
    /**
     * This is a facing block with no collision here, while the game's ladder is its own block with
     * a thin box against the wall.
     */
    public static final Block LADDER = register("ladder", new StairBlock(Properties.of().noCollission()));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of()));

    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
}

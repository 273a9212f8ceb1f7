/*
 * Declares every item of the mod in a deferred item register. There are twelve standalone items
 * and four BlockItems that give the blocks from ModBlocks an inventory form. Each item uses
 * default Item.Properties. Variants such as jerseys and pitches are told apart by a constructor
 * argument rather than separate classes. Suppliers defer construction until the register runs, so
 * items can safely refer to blocks that are registered earlier.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.item.BeerItem;
import com.mitavex.soccer.item.InstantPitchItem;
import com.mitavex.soccer.item.RedCardItem;
import com.mitavex.soccer.item.RefereeWhistleItem;
import com.mitavex.soccer.item.SoccerBallItem;
import com.mitavex.soccer.item.TeamJerseyItem;
import com.mitavex.soccer.item.YellowCardItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "nicktalesoccer");

    public static final Supplier<SoccerBallItem> SOCCER_BALL = ITEMS.register("soccer_ball",
            () -> new SoccerBallItem(new Item.Properties()));

    public static final Supplier<BeerItem> BEER = ITEMS.register("beer",
            () -> new BeerItem(new Item.Properties()));

    /**
     * The red jersey and the red keeper jersey pass true to TeamJerseyItem, the blue ones false.
     */
    public static final Supplier<TeamJerseyItem> JERSEY_RED = ITEMS.register("jersey_red",
            () -> new TeamJerseyItem(new Item.Properties(), true));

    public static final Supplier<TeamJerseyItem> JERSEY_BLUE = ITEMS.register("jersey_blue",
            () -> new TeamJerseyItem(new Item.Properties(), false));

    /**
     * Keeper variants reuse TeamJerseyItem with the goalkeeper flag, which picks their worn texture.
     */
    public static final Supplier<TeamJerseyItem> KEEPER_RED = ITEMS.register("keeper_red",
            () -> new TeamJerseyItem(new Item.Properties(), true, true));

    public static final Supplier<TeamJerseyItem> KEEPER_BLUE = ITEMS.register("keeper_blue",
            () -> new TeamJerseyItem(new Item.Properties(), false, true));

    /**
     * The three pitch items share one class. They differ only by the PitchSize constant, so all
     * size-specific behaviour lives in InstantPitchItem.
     */
    public static final Supplier<InstantPitchItem> INSTANT_PITCH = ITEMS.register("instant_pitch",
            () -> new InstantPitchItem(new Item.Properties(), InstantPitchItem.PitchSize.SMALL));

    public static final Supplier<InstantPitchItem> INSTANT_PITCH_MEDIUM = ITEMS.register("instant_pitch_medium",
            () -> new InstantPitchItem(new Item.Properties(), InstantPitchItem.PitchSize.MEDIUM));

    public static final Supplier<InstantPitchItem> INSTANT_PITCH_GIANT = ITEMS.register("instant_pitch_giant",
            () -> new InstantPitchItem(new Item.Properties(), InstantPitchItem.PitchSize.GIANT));

    public static final Supplier<RefereeWhistleItem> REFEREE_WHISTLE = ITEMS.register("referee_whistle",
            () -> new RefereeWhistleItem(new Item.Properties()));

    public static final Supplier<YellowCardItem> YELLOW_CARD = ITEMS.register("yellow_card",
            () -> new YellowCardItem(new Item.Properties()));

    public static final Supplier<RedCardItem> RED_CARD = ITEMS.register("red_card",
            () -> new RedCardItem(new Item.Properties()));

    /**
     * Each BlockItem uses the same id as its block. This is how creative tab entries and block
     * drops that refer to the block find this item.
     */
    public static final Supplier<BlockItem> GOAL_POST_RED_ITEM = ITEMS.register("goal_post_red",
            () -> new BlockItem(ModBlocks.GOAL_POST_RED.get(), new Item.Properties()));

    public static final Supplier<BlockItem> GOAL_POST_BLUE_ITEM = ITEMS.register("goal_post_blue",
            () -> new BlockItem(ModBlocks.GOAL_POST_BLUE.get(), new Item.Properties()));

    /**
     * The scoreboard and floodlight follow the same pattern. Changing a block's id in ModBlocks
     * requires changing the id here too.
     */
    public static final Supplier<BlockItem> SCOREBOARD_ITEM = ITEMS.register("scoreboard",
            () -> new BlockItem(ModBlocks.SCOREBOARD.get(), new Item.Properties()));

    public static final Supplier<BlockItem> STADIUM_FLOODLIGHT_ITEM = ITEMS.register("stadium_floodlight",
            () -> new BlockItem(ModBlocks.STADIUM_FLOODLIGHT.get(), new Item.Properties()));
}

/*
 * Builds the mod's single creative tab. The icon is the soccer ball. Its contents are listed in
 * display order: twelve items from ModItems followed by four blocks from ModBlocks.
 */
package com.mitavex.soccer.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "nicktalesoccer");

    /**
     * The tab sits in the top row at column 0. Its title comes from the itemGroup.nicktalesoccer
     * translation key.
     */
    public static final Supplier<CreativeModeTab> FUTBOL_MITAVEX_TAB = CREATIVE_MODE_TABS.register("futbol_mitavex_tab",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.nicktalesoccer"))
                    .icon(() -> new ItemStack(ModItems.SOCCER_BALL.get()))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.SOCCER_BALL.get());
                        output.accept(ModItems.INSTANT_PITCH.get());
                        output.accept(ModItems.INSTANT_PITCH_MEDIUM.get());
                        output.accept(ModItems.INSTANT_PITCH_GIANT.get());
                        output.accept(ModItems.JERSEY_RED.get());
                        output.accept(ModItems.JERSEY_BLUE.get());
                        output.accept(ModItems.KEEPER_RED.get());
                        output.accept(ModItems.KEEPER_BLUE.get());
                        output.accept(ModItems.BEER.get());
                        output.accept(ModItems.REFEREE_WHISTLE.get());
                        output.accept(ModItems.YELLOW_CARD.get());
                        output.accept(ModItems.RED_CARD.get());
                        // Passing a block here shows the item registered for it. That is the
                        // BlockItem with the same id in ModItems. If that item were missing, the
                        // entry would be air.
                        output.accept(ModBlocks.GOAL_POST_RED.get());
                        output.accept(ModBlocks.GOAL_POST_BLUE.get());
                        output.accept(ModBlocks.SCOREBOARD.get());
                        output.accept(ModBlocks.STADIUM_FLOODLIGHT.get());
                    })
                    .build());
}

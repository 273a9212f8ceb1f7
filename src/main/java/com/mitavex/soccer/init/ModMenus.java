/*
 * Registers the menu type for the scoreboard screen. It builds menus with ScoreboardMenu's
 * constructor, and ClientModEvents maps the type to ScoreboardScreen.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.inventory.ScoreboardMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "nicktalesoccer");

    public static final Supplier<MenuType<ScoreboardMenu>> SCOREBOARD_MENU = MENUS.register("scoreboard_menu",
            () -> new MenuType<>(ScoreboardMenu::new, FeatureFlags.VANILLA_SET));
}

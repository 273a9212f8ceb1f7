/*
 * Wires the client side of the mod during mod-bus setup. It registers renderers for the two NPC
 * types, the ball and the scoreboard block entity. It also registers the ball's model layer and
 * links the scoreboard menu type to its screen. The class is limited to the client distribution,
 * so server builds never load the renderer classes it names. The match keys are added here too.
 */
package com.mitavex.soccer.event;

import com.mitavex.soccer.client.gui.ScoreboardScreen;
import com.mitavex.soccer.client.renderer.ScoreboardBlockEntityRenderer;
import com.mitavex.soccer.entity.client.MatchNpcRenderer;
import com.mitavex.soccer.entity.client.SoccerBallModel;
import com.mitavex.soccer.entity.client.SoccerBallRenderer;
import com.mitavex.soccer.init.ModBlockEntities;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModMenus;
import com.mitavex.soccer.inventory.ScoreboardMenu;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "nicktalesoccer", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The two NPC types share one renderer class and differ only in the referee flag. This
        // flag is the sole visual difference between them.
        event.registerEntityRenderer(ModEntities.MATCH_NPC.get(), context -> new MatchNpcRenderer(context, false));
        event.registerEntityRenderer(ModEntities.REFEREE.get(), context -> new MatchNpcRenderer(context, true));
        // SoccerBallRenderer bakes SoccerBallModel.LAYER_LOCATION in its constructor. That layer
        // must therefore be registered by registerLayerDefinitions below.
        event.registerEntityRenderer(ModEntities.SOCCER_BALL.get(), SoccerBallRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.SCOREBOARD.get(), ScoreboardBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SoccerBallModel.LAYER_LOCATION, SoccerBallModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The type arguments name the menu and screen classes, which javac cannot infer for this
        // lambda; SCOREBOARD_MENU is declared with that menu class.
        event.<ScoreboardMenu, ScoreboardScreen>register(ModMenus.SCOREBOARD_MENU.get(), (containerMenu, inventory, title) ->
            new ScoreboardScreen(containerMenu, inventory, title));
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(MatchKeys.ACTION);
        event.register(MatchKeys.PASS);
    }
}

/*
 * Sets the mod up by registering its sound, block, item, entity, block entity, menu and creative
 * tab deferred registers on the mod event bus. It also gives two entity types their base
 * attributes. The id helper builds resource names in the mod's namespace.
 */
package com.mitavex.soccer;

import com.mitavex.soccer.init.ModBlockEntities;
import com.mitavex.soccer.init.ModBlocks;
import com.mitavex.soccer.init.ModCreativeTabs;
import com.mitavex.soccer.init.ModEntities;
import com.mitavex.soccer.init.ModItems;
import com.mitavex.soccer.init.ModMenus;
import com.mitavex.soccer.init.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("nicktalesoccer")
public class MitavexSoccer {

    public static final String MOD_ID = "nicktalesoccer";
    public static final Logger LOGGER = LogManager.getLogger();

    public MitavexSoccer(IEventBus modEventBus) {
        LOGGER.info("Iniciando Mitavex Soccer (Futbol Mitavex) para Minecraft 1.21.1 (Forge)!");

        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        // Living entity types need an attribute set registered through this event. Both custom
        // entity types get plain default mob attributes with no extra modifiers.
        modEventBus.addListener((EntityAttributeCreationEvent event) -> {
            event.put(ModEntities.MATCH_NPC.get(), Mob.createMobAttributes().build());
            event.put(ModEntities.REFEREE.get(), Mob.createMobAttributes().build());
        });
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
    }

    /**
     * Prefixes the path with the mod namespace, so id("goal") yields nicktalesoccer:goal.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}

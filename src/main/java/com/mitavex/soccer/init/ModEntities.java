/*
 * Declares the mod's three entity types. Two NPC types are built from the same MatchNpc
 * constructor and hitbox, and one type is the ball. Every type is tracked within ten chunks and
 * sends updates every tick. The NPC types are never written to the save; the ball is.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.entity.MatchNpc;
import com.mitavex.soccer.entity.SoccerBallEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "nicktalesoccer");

    /**
     * The 0.6 by 1.8 hitbox is the player's size. It fits the player model used by
     * MatchNpcRenderer.
     */
    public static final Supplier<EntityType<MatchNpc>> MATCH_NPC = ENTITY_TYPES.register("match_npc",
            () -> EntityType.Builder.of(MatchNpc::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .noSave()
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("nicktalesoccer:match_npc"));

    /**
     * This builder is identical to MATCH_NPC. Referees are told apart only by their registry entry
     * and the renderer flag set in ClientModEvents.
     */
    public static final Supplier<EntityType<MatchNpc>> REFEREE = ENTITY_TYPES.register("referee",
            () -> EntityType.Builder.of(MatchNpc::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .noSave()
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("nicktalesoccer:match_npc"));

    /**
     * The ball has a 0.7 cube hitbox. It has no noSave, so a ball left on the pitch persists
     * across reloads.
     */
    public static final Supplier<EntityType<SoccerBallEntity>> SOCCER_BALL = ENTITY_TYPES.register("soccer_ball",
            () -> EntityType.Builder.<SoccerBallEntity>of(SoccerBallEntity::new, MobCategory.MISC)
                    .sized(0.7F, 0.7F)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("nicktalesoccer:soccer_ball"));
}

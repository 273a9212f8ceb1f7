/*
 * Registers the mod's one block entity type, the scoreboard's. It builds ScoreboardBlockEntity for
 * the scoreboard block, and ClientModEvents gives the type its renderer.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "nicktalesoccer");

    public static final Supplier<BlockEntityType<ScoreboardBlockEntity>> SCOREBOARD = BLOCK_ENTITIES.register("scoreboard",
            () -> BlockEntityType.Builder.of(ScoreboardBlockEntity::new, ModBlocks.SCOREBOARD.get()).build(null));
}

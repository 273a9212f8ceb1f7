// Stand-in for Minecraft's LayerDefinitions: the vanilla model layers, before mods add theirs.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class LayerDefinitions {
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        // Only four layers are registered here, where Minecraft's createRoots builds every vanilla
        // layer.
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        roots.put(ModelLayers.PLAYER, LayerDefinition.create(PlayerModel.createMesh(0.0F, false), 64, 64));
        roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.create(PlayerModel.createMesh(0.0F, true), 64, 64));
        roots.put(ModelLayers.PLAYER_SLIM_INNER_ARMOR, LayerDefinition.create(HumanoidModel.createMesh(0.5F), 64, 32));
        roots.put(ModelLayers.PLAYER_SLIM_OUTER_ARMOR, LayerDefinition.create(HumanoidModel.createMesh(1.0F), 64, 32));
        return roots;
    }
}

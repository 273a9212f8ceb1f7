// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type and the camera's orientation.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public PlayerRenderer playerRenderer;
    private final Quaternionf cameraOrientation = new Quaternionf();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Every player gets the one playerRenderer here; Minecraft picks by the client player's
        // skin model.
        return entity instanceof Player ? (EntityRenderer<? super T>) (Object) playerRenderer : (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
    public Quaternionf cameraOrientation() { return cameraOrientation; }
}

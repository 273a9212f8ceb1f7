// Stand-in for Minecraft's ServerLevel: the server's level, with its players and particles recorded.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** The client's copy of an entity, where the client keeps one (the local player). */
    public final Map<Entity, Entity> clientView = new HashMap<>();

    public ServerLevel() { super(false); }

    /** Entity events reach the client's copy of the entity, or the entity itself where the client keeps none. */
    @Override public void broadcastEntityEvent(Entity entity, byte event) { clientView.getOrDefault(entity, entity).handleEntityEvent(event); }

    @Override public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, new net.minecraft.world.phys.AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)); }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log.add(String.format("particles %s x%d at %.1f %.1f %.1f", type.name(), count, x, y, z));
        return count;
    }
}

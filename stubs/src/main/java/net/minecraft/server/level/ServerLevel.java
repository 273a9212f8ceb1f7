// Stand-in for Minecraft's ServerLevel: the server's level, with its players and particles recorded.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    @Override public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, new net.minecraft.world.phys.AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)); }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log.add(String.format("particles %s x%d at %.1f %.1f %.1f", type.name(), count, x, y, z));
        return count;
    }
}

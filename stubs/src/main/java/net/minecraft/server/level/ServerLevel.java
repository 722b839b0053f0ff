// Stand-in for Minecraft 1.21.1: the server's level; it keeps the particles sent and, as the integrated server does, hands each to the client beside it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, server.registryAccess());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Returns count, whereas Minecraft returns how many players the particles were sent to.
        particles.add(new SentParticles(type, x, y, z, count));
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.level != null) {
            for (int i = 0; i < count; i++) {
                // Offsets are uniform within the distance and speed is ignored, whereas
                // Minecraft's client uses Gaussian offsets and speeds.
                client.particleEngine.createParticle(type, x + spread(xDist), y + spread(yDist), z + spread(zDist), 0, 0, 0);
            }
        }
        return count;
    }

    private double spread(double distance) {
        return (random.nextDouble() * 2 - 1) * distance;
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }
}

// Stand-in for Minecraft 1.21.1: a particle on the client, moving each tick until its lifetime runs out.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    protected int lifetime;
    private boolean removed;

    /**
     * Speed is kept exactly as given and lifetime stays 0, whereas Minecraft randomizes both in
     * this constructor.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        // Moves with no gravity, friction or collision, unlike Minecraft's particle.
        if (++age >= lifetime) {
            removed = true;
        }
        x += xd;
        y += yd;
        z += zd;
    }

    public boolean isAlive() {
        return !removed;
    }

    public Vec3 getPos() {
        return new Vec3(x, y, z);
    }

    public abstract ParticleRenderType getRenderType();
}

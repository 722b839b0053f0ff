/*
 * A client particle that steps through its sprite set by age and disappears after a fixed life.
 * The nested provider is built with one SpriteSet and passes it to every particle it creates, so
 * each particle from a provider shows that provider's frames. The particle picks its frame once
 * when constructed and again after every tick, and it draws on the translucent sheet so the
 * sprites' transparent pixels blend.
 */
package com.torbedor.skullpiercer.ParticlesSystem.ParticlesEffectClient;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * The headshot particle shared by all nine types; it shows its type's sprites in turn over a short
 * life.
 */
public class SkullPiercer1_ParticleRender extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected SkullPiercer1_ParticleRender(ClientLevel level, double x, double y, double z,
                                           double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // 20 ticks, one second
        this.lifetime = 20;
        // Chooses the frame for age 0 now, so the particle has a sprite before its first tick;
        // setSpriteFromAge maps the age, from 0 to the lifetime, across the set's frames.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick advances the age and removes the particle at the end of its life. Choosing
        // the frame again afterwards moves the sprite through the set once over the 20 ticks.
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            // Every particle gets the provider's shared SpriteSet, so all particles of one type
            // animate through the same frames.
            return new SkullPiercer1_ParticleRender(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}

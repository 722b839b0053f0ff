/*
 * Covers the client side of headshot particles. Every registered particle type creates a
 * SkullPiercer1_ParticleRender whose sprite is named after the type. A Deadshot headshot fills the
 * client engine with 15 normal-skull particles around the target's eyes, and they stay for 20
 * engine ticks.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.torbedor.skullpiercer.ParticlesSystem.ParticlesEffectClient.SkullPiercer1_ParticleRender;
import com.torbedor.skullpiercer.ParticlesSystem.RegisterSkullPiercerParticle;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HeadshotParticlesTest extends TestHost {
    private final ParticleEngine engine = Minecraft.getInstance().particleEngine;

    private static SkullPiercer1_ParticleRender render(Particle particle) {
        // The cast fails the test if a type's provider builds some other particle class.
        return (SkullPiercer1_ParticleRender) particle;
    }

    @Test
    void eachTypeCreatesAParticleShowingItsOwnSprite() {
        // Loads the mod, so its particle types are in the registry before the loop reads it.
        server();
        // Walks the whole particle registry, so each entry there must be a SimpleParticleType or
        // the cast throws.
        for (Holder.Reference<ParticleType<?>> type : BuiltInRegistries.PARTICLE_TYPE.holders()) {
            Particle particle = engine.createParticle((SimpleParticleType) type.value(), 0, 0, 0, 0, 0, 0);
            assertEquals(type.key().location(), render(particle).getSprite().name());
        }
    }

    @Test
    void aHeadshotShowsItsParticlesOnTheClientForTheirLifetime() {
        // Gives the client a level and empties the engine, which every test shares, so only this
        // shot's particles are counted.
        Minecraft.getInstance().level = new ClientLevel(server().registryAccess());
        engine.particles.clear();
        arm(Map.of(ModEnchantments.DEADSHOT, 1));
        shootAt(target.getEyeY());
        assertEquals(15, engine.particles.size());
        for (Particle particle : engine.particles) {
            assertEquals(RegisterSkullPiercerParticle.SKULLPIERCER_NORMAL.getKey().location(), render(particle).getSprite().name());
            Vec3 pos = particle.getPos();
            // Each particle lies within 0.2 of the eye point at (0, eyeY, 5).
            assertTrue(Math.abs(pos.x()) <= 0.2 && Math.abs(pos.y() - target.getEyeY()) <= 0.2 && Math.abs(pos.z() - 5) <= 0.2);
        }
        // Nineteen ticks keep all 15 particles and the twentieth removes them, matching the
        // 20-tick lifetime.
        for (int tick = 1; tick < 20; tick++) {
            engine.tick();
        }
        assertEquals(15, engine.particles.size());
        engine.tick();
        assertTrue(engine.particles.isEmpty());
    }
}

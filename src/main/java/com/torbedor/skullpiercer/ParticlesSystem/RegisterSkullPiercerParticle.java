/*
 * Declares the mod's particle types through one deferred register. Each public holder is created
 * by the same helper and resolves only after register(IEventBus) has attached PARTICLES to the mod
 * bus and the registry event has run. ClientParticleEvents reads these holders with get() to
 * attach renderers, so it depends on that registration having happened first.
 */
package com.torbedor.skullpiercer.ParticlesSystem;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegisterSkullPiercerParticle {
    //用于注册粒子
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, SkullPiercer.MOD_ID);

    /**
     * The false argument is SimpleParticleType's override-limiter flag, so these particles are not
     * forced past the client's normal particle limits. Each call queues a factory under the given
     * path in the skullpiercer namespace.
     */
    private static DeferredHolder<ParticleType<?>,SimpleParticleType> RegisterHolderParticle (String name){
        return PARTICLES.register(name, () -> new SimpleParticleType(false));
    }

    /**
     * Calling get() on this holder before the particle registry event has run throws, so it must
     * only be read during or after registration.
     */
    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_NORMAL = RegisterHolderParticle("skullpiercer_normal");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_EXECUTIONER = RegisterHolderParticle("skullpiercer_executioner");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_CONCUSSION = RegisterHolderParticle("skullpiercer_concussion");

    /**
     * The three numbered deadshot variants are separate registry entries, each needing its own
     * provider line on the client.
     */
    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_DEADSHOT1 = RegisterHolderParticle("skullpiercer_deadshot1");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_DEADSHOT2 = RegisterHolderParticle("skullpiercer_deadshot2");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_DEADSHOT3 = RegisterHolderParticle("skullpiercer_deadshot3");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_BLINDSPOT1 = RegisterHolderParticle("skullpiercer_blindspot1");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_BLINDSPOT2 = RegisterHolderParticle("skullpiercer_blindspot2");

    public static final DeferredHolder<ParticleType<?>,SimpleParticleType> SKULLPIERCER_BLINDSPOT3 = RegisterHolderParticle("skullpiercer_blindspot3");

    /**
     * Must run during mod construction, before registries are built; SkullPiercer's constructor
     * calls it with the mod event bus.
     */
    public static void register (IEventBus eventBus){
        PARTICLES.register(eventBus);
    }

}

/*
 * Client-side registration that binds each of the nine particle types declared in
 * RegisterSkullPiercerParticle to the same sprite-set provider, so the client can render those
 * particles when they are spawned.
 */
package com.torbedor.skullpiercer.ParticlesSystem;

import com.torbedor.skullpiercer.SkullPiercer;
import com.torbedor.skullpiercer.ParticlesSystem.ParticlesEffectClient.SkullPiercer1_ParticleRender;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * RegisterParticleProvidersEvent is fired on the mod bus, and Dist.CLIENT keeps this class and its
 * rendering imports from loading on a dedicated server.
 */
@EventBusSubscriber(modid = SkullPiercer.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientParticleEvents {
    /**
     * Every type uses the same Provider constructor, but registerSpriteSet gives each particle
     * type its own sprite set, keyed by that type's registry name.
     */
    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // 将粒子类型注册到对应的 Provider
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_NORMAL.get(), SkullPiercer1_ParticleRender.Provider::new);
        // A particle type added to RegisterSkullPiercerParticle also needs a line here, or the
        // client has no provider to build it with.
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_EXECUTIONER.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_CONCUSSION.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT1.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT2.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT3.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_BLINDSPOT1.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_BLINDSPOT2.get(), SkullPiercer1_ParticleRender.Provider::new);
        event.registerSpriteSet(RegisterSkullPiercerParticle.SKULLPIERCER_BLINDSPOT3.get(), SkullPiercer1_ParticleRender.Provider::new);
    }
}

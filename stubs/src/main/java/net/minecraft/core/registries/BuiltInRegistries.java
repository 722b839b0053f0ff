// Stand-in for Minecraft 1.21.1: the registries filled at start-up, here by the mods' DeferredRegisters.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
    /**
     * Only these four exist, and none is ever frozen, so registration works at any time, unlike
     * Minecraft's registries after bootstrap.
     */
    public static final Registry<MobEffect> MOB_EFFECT = register(Registries.MOB_EFFECT);
    public static final Registry<SoundEvent> SOUND_EVENT = register(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = register(Registries.PARTICLE_TYPE);
    public static final Registry<Item> ITEM = register(Registries.ITEM);

    private static <T> Registry<T> register(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRY.register(key.location(), registry);
        return registry;
    }
}

// Stand-in for Minecraft 1.21.1: the registries a level sees, built-in and loaded from data.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

    /**
     * Holds only the registries passed in, whereas Minecraft's server access also includes every
     * built-in registry.
     */
    public RegistryAccess(List<Registry<?>> registries) {
        registries.forEach(registry -> this.registries.put(registry.key().location(), registry));
    }

    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key.location());
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (HolderLookup.RegistryLookup<T>) registry;
    }
}

// Stand-in for Minecraft 1.21.1: a registry, entries by id in the order they were registered.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        // A repeated id silently replaces the earlier entry, whereas Minecraft's registry throws
        // on a duplicate key and after it is frozen.
        holders.put(id, holder);
        return holder;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(holders.get(id));
    }

    public ResourceLocation getKey(T value) {
        return holders.values().stream().filter(holder -> holder.value() == value)
                .map(holder -> holder.key().location()).findFirst().orElse(null);
    }

    public Collection<Holder.Reference<T>> holders() {
        return holders.values();
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return getHolder(key.location()).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }
}

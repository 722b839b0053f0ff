// Stand-in for NeoForge 21.1: a registry entry resolved once registration has run; get() fails before, as in the game.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // The registry is searched on every call, whereas NeoForge's holder binds once and keeps
        // the result.
        return (T) BuiltInRegistries.REGISTRY.getHolder(key.registry())
                .flatMap(registry -> ((Registry<R>) registry.value()).getHolder(key.location()))
                .orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key.location()))
                .value();
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public boolean is(ResourceKey<R> key) {
        return this.key.equals(key);
    }

    public ResourceKey<R> getKey() {
        return key;
    }
}

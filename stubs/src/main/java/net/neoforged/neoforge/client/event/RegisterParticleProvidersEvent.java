// Stand-in for NeoForge 21.1: posted on the mod bus for the client's particle providers; each sprite set comes from the type's particle definition.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine particleEngine;

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement texture : ResourceManager.readJson("assets/" + id.namespace() + "/particles/" + id.path() + ".json").getAsJsonArray("textures")) {
            ResourceLocation name = ResourceLocation.parse(texture.getAsString());
            // The texture is only looked up, not stitched into an atlas as on a real client.
            ResourceManager.getResource("assets/" + name.namespace() + "/textures/particle/" + name.path() + ".png");
            sprites.add(new TextureAtlasSprite(name));
        }
        particleEngine.register(type, registration.create((age, lifetime) -> sprites.get(age * (sprites.size() - 1) / Math.max(lifetime, 1))));
    }
}

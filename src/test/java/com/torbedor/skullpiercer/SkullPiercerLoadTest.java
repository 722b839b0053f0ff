/*
 * Loads the mod through the host launcher and checks its registered content against fixed lists:
 * the enchantments with their max levels, one mob effect, two sounds, eight icon items and nine
 * particle types. For each registered item, sound and particle it then fetches the matching
 * resources under the mod's assets folder. Those are the model and texture of each item, an entry
 * in sounds.json and an .ogg file for each sound, and a definition and texture for each particle.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

class SkullPiercerLoadTest {
    private static final String ASSETS = "assets/skullpiercer/";

    /**
     * Keeps only the ids in the mod's namespace and returns their paths in registry order, which
     * the list assertions depend on.
     */
    private static List<String> modIds(Registry<?> registry) {
        return registry.holders().stream().map(holder -> holder.key().location())
                .filter(id -> id.namespace().equals(SkullPiercer.MOD_ID)).map(ResourceLocation::path).toList();
    }

    @Test
    void launcherRegistersTheContentAndEachHasItsResources() {
        // Enchantments are read from the loaded server's registry access rather than a built-in
        // registry. Every holder is mapped, not only the mod's, so the registry must hold just
        // these five; toMap would throw on a repeated path.
        Registry<Enchantment> enchantments = (Registry<Enchantment>) TestHost.server().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        assertEquals(Map.of("concussion", 2, "deadshot", 4, "executioner", 1, "kingcrimson", 1, "golden_aim", 1),
                enchantments.holders().stream().collect(Collectors.toMap(holder -> holder.key().location().path(), holder -> holder.value().getMaxLevel())));
        assertEquals(List.of("kingcrimson"), modIds(BuiltInRegistries.MOB_EFFECT));
        assertEquals(List.of("executioner_deadfinal", "hitmarker"), modIds(BuiltInRegistries.SOUND_EVENT));
        assertEquals(List.of("normalskull_icon", "executioner_icon", "king_crimson_icon", "golden_aim_icon", "golden_aim2_icon",
                "concussion_icon", "skullpiercer4_c_icon", "skullpiercer1_s_icon"), modIds(BuiltInRegistries.ITEM));
        assertEquals(List.of("skullpiercer_normal", "skullpiercer_executioner", "skullpiercer_concussion", "skullpiercer_deadshot1",
                "skullpiercer_deadshot2", "skullpiercer_deadshot3", "skullpiercer_blindspot1", "skullpiercer_blindspot2",
                "skullpiercer_blindspot3"), modIds(BuiltInRegistries.PARTICLE_TYPE));

        for (String item : modIds(BuiltInRegistries.ITEM)) {
            // The returned resource is not used; the call itself is the check for each file.
            ResourceManager.getResource(ASSETS + "models/item/" + item + ".json");
            ResourceManager.getResource(ASSETS + "textures/item/" + item + ".png");
        }
        for (String sound : modIds(BuiltInRegistries.SOUND_EVENT)) {
            // Each sound needs a key in sounds.json as well as its own .ogg file.
            assertTrue(ResourceManager.readJson(ASSETS + "sounds.json").has(sound));
            ResourceManager.getResource(ASSETS + "sounds/" + sound + ".ogg");
        }
        for (String particle : modIds(BuiltInRegistries.PARTICLE_TYPE)) {
            ResourceManager.getResource(ASSETS + "particles/" + particle + ".json");
            ResourceManager.getResource(ASSETS + "textures/particle/" + particle + ".png");
        }
    }
}

// Stand-in for Minecraft 1.21.1: the advancements loaded from data.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public record ServerAdvancementManager(Map<ResourceLocation, AdvancementHolder> advancements) {
    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }
}

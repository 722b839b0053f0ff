// Stand-in for Minecraft 1.21.1: how a batch is drawn, with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType text(ResourceLocation texture) {
        return new RenderType(texture);
    }
}

// Stand-in for Minecraft 1.21.1: the server, with its registries, advancements and one level.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final ServerAdvancementManager advancements;
    private final ServerLevel overworld;

    public MinecraftServer(RegistryAccess registryAccess, ServerAdvancementManager advancements) {
        this.registryAccess = registryAccess;
        this.advancements = advancements;
        // Only one level exists, made here, whereas Minecraft creates its levels later, on world
        // load.
        this.overworld = new ServerLevel(this);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}

/*
 * Mod entry point. The constructor attaches every deferred register (particles, loot modifiers,
 * effects, items and sounds) to the mod event bus and subscribes this instance to the game bus for
 * server events.
 */
package com.torbedor.skullpiercer;

import com.torbedor.skullpiercer.ParticlesSystem.RegisterSkullPiercerParticle;
import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.item_icon.RegisterSkullPiercerItemsIcon;
import com.torbedor.skullpiercer.loots.SkullPiercerLootModifiers;
import com.torbedor.skullpiercer.sounds.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@Mod(SkullPiercer.MOD_ID)
public class SkullPiercer {

    /**
     * Namespace shared by every registry entry, resource key and advancement id the mod builds.
     */
    public static final String MOD_ID = "skullpiercer";

    public SkullPiercer(IEventBus modEventBus, ModContainer modContainer) {
        // Registers this instance on the game bus so its @SubscribeEvent method receives
        // ServerStartingEvent.
        NeoForge.EVENT_BUS.register(this);
        RegisterSkullPiercerParticle.register(modEventBus);
        SkullPiercerLootModifiers.register(modEventBus);
        RegisterSkullEffects.register(modEventBus);
        RegisterSkullPiercerItemsIcon.SkullPiercerRegister_ItemsIcon(modEventBus);
        ModSounds.register(modEventBus);
    }

    /**
     * Empty handler; server start triggers no work yet.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

}

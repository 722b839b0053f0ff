package com.torbedor.skullpiercer.loots;

import com.mojang.serialization.MapCodec;
import com.torbedor.skullpiercer.SkullPiercer;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Serializers of the mod's global loot modifiers; the mod defines none yet, so the register stays
 * empty.
 */
public class SkullPiercerLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, SkullPiercer.MOD_ID);

    /**
     * Attaches the register to the bus; it must run during mod construction, before the registries
     * are built.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}

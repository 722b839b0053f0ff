/*
 * Holds the mod's single mob effect in a deferred register that must be attached to the mod bus
 * before the holder can be read.
 */
package com.torbedor.skullpiercer.effects;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegisterSkullEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, SkullPiercer.MOD_ID);
    /**
     * A beneficial effect with 0x9B1321 as its RGB colour. LivingEntityMixin resolves it through
     * getKey() and also reads this holder directly.
     */
    public static final DeferredHolder<MobEffect, MobEffect> KINGCRIMSON = MOB_EFFECTS.register("kingcrimson",
            () -> new KingCrimsonEffect(MobEffectCategory.BENEFICIAL, 0x9B1321));

    /**
     * Called from the SkullPiercer constructor with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}

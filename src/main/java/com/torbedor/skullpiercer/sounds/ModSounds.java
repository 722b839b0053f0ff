/*
 * Declares the mod's two sound events in a deferred register under the mod id, each created as a
 * variable range event whose location matches its registry name; register must hand the register
 * to the mod event bus before the holders resolve.
 */
package com.torbedor.skullpiercer.sounds;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    // 创建音效注册器
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, SkullPiercer.MOD_ID);

    //1. 处决音效，在玩家射击某个血量接近斩杀的生物的时候触发
    public static final DeferredHolder<SoundEvent, SoundEvent> EXECUTIONER_DEADFINAL = SOUND_EVENTS.register(
            "executioner_deadfinal",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "executioner_deadfinal")
            )
    );

    //2.命中准星的音效
    public static final DeferredHolder<SoundEvent, SoundEvent> HITMARKER = SOUND_EVENTS.register(
            "hitmarker",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "hitmarker")
            )
    );


    // 注册音效
    public static void register(IEventBus eventBus) {
        // Without this call no registration event adds the sounds, and get on either holder, as
        // the crosshair renderer does for HITMARKER, fails.
        SOUND_EVENTS.register(eventBus);
    }
}

/*
 * Rewrites the display name Enchantment.getFullname returns for five of the mod's enchantments.
 * After the vanilla method builds its result, the hook checks the holder against each key. On a
 * match it replaces the return value with a fresh copy of the description, styled bold in that
 * enchantment's colour and followed by the level unless both level and max level are 1. Other
 * enchantments keep their vanilla names.
 */
package com.torbedor.skullpiercer.mixin;

import com.torbedor.skullpiercer.enchantments.ModEnchantments;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The handler is static because getFullname is static; Mixin requires the injector's static-ness
 * to match its target.
 */
@Mixin(Enchantment.class)
public class EnchantmentMixin {
    //用于修改附魔名称颜色
    @Inject(method = "getFullname(Lnet/minecraft/core/Holder;I)Lnet/minecraft/network/chat/Component;",
            at = @At("RETURN"),
            cancellable = true)
    private static void skullpiercer$changeEnchantColor(Holder<Enchantment> enchantment,
                                                        int level,
                                                        CallbackInfoReturnable<Component> cir) {
        //判断是否是指定的附魔
        if (enchantment.is(ModEnchantments.GOLDEN_AIM)) {
            //创建一个新的可变使用复制的原始附魔名称
            MutableComponent newComponent = enchantment.value().description().copy()
                    //设置新的颜色样式
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
            //除非等级和最高等级都为1,否则追加等级文本
            if (!(level==1 && enchantment.value().getMaxLevel()==1)){
                // Example: GOLDEN_AIM at level 2 with max level 3 becomes the name, a space, then
                // translatable enchantment.level.2. Appended siblings inherit the parent style, so
                // the numeral is also gold and bold.
                newComponent.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level."+level));
            }
            //设置处理后的新组件
            cir.setReturnValue(newComponent);
        }
        // These checks are separate ifs, but a holder has one key, so at most one branch sets the
        // return value.
        if (enchantment.is(ModEnchantments.EXECUTIONER)) {
            // Rebuilding from description() rather than modifying cir.getReturnValue() means none
            // of the returned name's original styling carries over.
            MutableComponent newComponent = enchantment.value().description().copy()
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD);
            if (!(level==1 && enchantment.value().getMaxLevel()==1)){
                newComponent.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level."+level));
            }
            // setReturnValue only works because the injection is declared cancellable.
            cir.setReturnValue(newComponent);
        }
        // Same pattern as above, in dark green.
        if (enchantment.is(ModEnchantments.CONCUSSION)) {
            MutableComponent newComponent = enchantment.value().description().copy()
                    .withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD);
            if (!(level==1 && enchantment.value().getMaxLevel()==1)){
                newComponent.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level."+level));
            }
            cir.setReturnValue(newComponent);
        }
        // Same pattern, in dark red.
        if (enchantment.is(ModEnchantments.KINGCRIMSON)) {
            MutableComponent newComponent = enchantment.value().description().copy()
                    .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
            if (!(level==1 && enchantment.value().getMaxLevel()==1)){
                newComponent.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level."+level));
            }
            cir.setReturnValue(newComponent);
        }
        // Same pattern, in white; bold still sets it apart from the default name.
        if (enchantment.is(ModEnchantments.DEADSHOT)) {
            MutableComponent newComponent = enchantment.value().description().copy()
                    .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD);
            if (!(level==1 && enchantment.value().getMaxLevel()==1)){
                newComponent.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level."+level));
            }
            cir.setReturnValue(newComponent);
        }
    }
}

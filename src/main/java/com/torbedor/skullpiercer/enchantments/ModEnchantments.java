/*
 * Resource keys naming the mod's enchantments. Nothing is registered here, so each enchantment
 * must exist in the data-driven registry under the same namespace and path. LivingEntityMixin
 * resolves these keys with getOrThrow, and EnchantmentMixin matches against them.
 */
package com.torbedor.skullpiercer.enchantments;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    /**
     * Builds a key in the enchantment registry under the mod namespace, such as
     * skullpiercer:deadshot.
     */
    private static ResourceKey<Enchantment> RegisterResourceKeyEnchantment(String name){
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID,name));
    }

    public static final ResourceKey<Enchantment> CONCUSSION =
            RegisterResourceKeyEnchantment("concussion");

    public static final ResourceKey<Enchantment> DEADSHOT =
            RegisterResourceKeyEnchantment("deadshot");

    public static final ResourceKey<Enchantment> EXECUTIONER =
            RegisterResourceKeyEnchantment("executioner");

    /**
     * Shares the path kingcrimson with the mob effect, but in a different registry, so the two ids
     * do not clash.
     */
    public static final ResourceKey<Enchantment> KINGCRIMSON =
            RegisterResourceKeyEnchantment("kingcrimson");

    public static final ResourceKey<Enchantment> GOLDEN_AIM =
            RegisterResourceKeyEnchantment("golden_aim");
}

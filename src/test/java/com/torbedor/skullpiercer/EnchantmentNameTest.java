/*
 * Checks the names that Enchantment.getFullname builds for the mod's enchantments, which are bold
 * and in a colour of their own. Golden Aim at level 1 loses its numeral, while Concussion at 2 and
 * Deadshot at 3 keep theirs. An enchantment from outside the mod keeps the game's plain grey name
 * with its level key, which shows the styling applies only to the mod's enchantments.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;

import com.torbedor.skullpiercer.enchantments.ModEnchantments;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

class EnchantmentNameTest {
    /**
     * Looks the key up in the loaded server's enchantment registry, so the names come from the
     * mod's own enchantment data.
     */
    private static Component fullname(ResourceKey<Enchantment> key, int level) {
        return Enchantment.getFullname(TestHost.enchantment(key), level);
    }

    @Test
    void goldenAimIsNamedInBoldGoldWithoutNumeral() {
        Component name = fullname(ModEnchantments.GOLDEN_AIM, 1);
        assertEquals("Golden Aim", name.getString());
        assertEquals(EnumSet.of(ChatFormatting.GOLD, ChatFormatting.BOLD), name.getStyle());
        // No sibling means no level numeral was appended after the name.
        assertTrue(name.getSiblings().isEmpty());
    }

    @Test
    void levelsAboveOneOrOfSeveralKeepTheirNumeral() {
        Component concussion = fullname(ModEnchantments.CONCUSSION, 2);
        assertEquals(EnumSet.of(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD), concussion.getStyle());
        // The numeral stays an untranslated level key, added after the name with a space.
        assertEquals("Concussion enchantment.level.2", concussion.getString());
        Component deadshot = fullname(ModEnchantments.DEADSHOT, 3);
        assertEquals(EnumSet.of(ChatFormatting.WHITE, ChatFormatting.BOLD), deadshot.getStyle());
        assertEquals("Deadshot enchantment.level.3", deadshot.getString());
    }

    @Test
    void otherEnchantmentsKeepTheGamesGreyName() {
        // Built directly in the game's namespace with a max level of 5, so it is not one of the
        // mod's enchantments.
        Holder.Reference<Enchantment> power = new Holder.Reference<>(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("power")),
                new Enchantment(Component.translatable("enchantment.minecraft.power"), 5));
        Component name = Enchantment.getFullname(power, 1);
        assertEquals(EnumSet.of(ChatFormatting.GRAY), name.getStyle());
        assertEquals("enchantment.minecraft.power enchantment.level.1", name.getString());
    }
}

/*
 * Checks what a headshot kill gives the shooter. With Deadshot, King Crimson and Golden Aim on the
 * bow, such a kill applies the King Crimson effect for 500 ticks and completes the golden_aim2
 * advancement. A second kill while the effect runs adds 60 ticks, plus Regeneration and Speed. A
 * body shot, a bow without the King Crimson enchantment, or an arrow with no weapon gives no
 * effect. Without Golden Aim the effect still comes but the advancement does not.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

class KingCrimsonTest extends TestHost {
    private static final Map<ResourceKey<Enchantment>, Integer> ALL =
            Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.KINGCRIMSON, 1, ModEnchantments.GOLDEN_AIM, 1);

    /** The arrow kills a target at 1 health. */
    private void kill(ItemStack weapon, double y) {
        // At 1 health any hit kills, so the kill, not the amount of damage, is what is checked.
        target.setHealth(1.0f);
        shootAt(weapon, y);
        assertFalse(target.isAlive());
    }

    private boolean advancementDone() {
        // The advancement is looked up on the loaded server under the mod's namespace.
        AdvancementHolder advancement = server().getAdvancements().get(ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "main/golden_aim2"));
        return player.getAdvancements().getOrStartProgress(advancement).isDone();
    }

    @Test
    void aHeadshotKillGivesKingCrimsonAndTheAdvancement() {
        arm(ALL);
        kill(bow, target.getEyeY());
        assertEffect(player, RegisterSkullEffects.KINGCRIMSON, 500, 0);
        assertTrue(advancementDone());
    }

    @Test
    void anotherKillExtendsKingCrimsonAndAddsRegenerationAndSpeed() {
        arm(ALL);
        kill(bow, target.getEyeY());
        // Forty ticks bring the effect down from 500 to 460 before the second kill.
        for (int tick = 0; tick < 40; tick++) {
            player.tick();
        }
        target = target(player.level());
        kill(bow, target.getEyeY());
        // The 460 remaining plus 60 added. Regeneration comes at amplifier 0 for 100 ticks and
        // Speed at amplifier 1 for 200.
        assertEffect(player, RegisterSkullEffects.KINGCRIMSON, 460 + 60, 0);
        assertEffect(player, MobEffects.REGENERATION, 100, 0);
        assertEffect(player, MobEffects.MOVEMENT_SPEED, 200, 1);
    }

    @Test
    void noKingCrimsonWithoutAHeadshotTheEnchantmentOrAWeapon() {
        arm(ALL);
        kill(bow, target.getY());
        assertFalse(player.hasEffect(RegisterSkullEffects.KINGCRIMSON));

        arm(Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.GOLDEN_AIM, 1));
        kill(bow, target.getEyeY());
        assertFalse(player.hasEffect(RegisterSkullEffects.KINGCRIMSON));

        arm(ALL);
        // A null weapon means the arrow carries no bow, and so no enchantments to read.
        kill(null, target.getEyeY());
        assertFalse(player.hasEffect(RegisterSkullEffects.KINGCRIMSON));

        arm(Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.KINGCRIMSON, 1));
        kill(bow, target.getEyeY());
        assertTrue(player.hasEffect(RegisterSkullEffects.KINGCRIMSON));
        // Golden Aim is needed for the advancement but not for the effect.
        assertFalse(advancementDone());
    }
}

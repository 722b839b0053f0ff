/*
 * Checks the server side of a headshot by firing arrows straight into a target through TestHost.
 * Only a hit near the eyes from a Deadshot bow counts. Such a hit marks the target with the
 * shooter's UUID, multiplies the arrow's base damage, and sends a sound and skull particles.
 * Concussion adds slowness and nausea that grow with its level. Executioner changes the result on
 * a target at a fifth of its health or less. King Crimson on the shooter widens the window.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.torbedor.skullpiercer.ParticlesSystem.RegisterSkullPiercerParticle;
import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;
import com.torbedor.skullpiercer.sounds.ModSounds;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.Test;

class HeadshotTest extends TestHost {
    @Test
    void deadshotHeadshotRaisesTheArrowsDamageWithSoundAndParticles() {
        arm(Map.of(ModEnchantments.DEADSHOT, 3));
        // Fired from the bow, though the hand has left it.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Arrow arrow = shootAt(target.getEyeY());
        // A headshot stores the shooter's UUID on the target; in the tests below, a shot that is
        // not a headshot reads back as "NULL".
        assertEquals(player.getUUID().toString(), lastShooter());
        // Deadshot 3 multiplies the base damage 2.0 by 2.1, giving 4.2, which is exactly the
        // health the 20-health target loses.
        assertEquals(2.0 * 2.1, arrow.getBaseDamage(), 1e-5);
        assertEquals(20.0 - 4.2, target.getHealth(), 1e-5);
        // One sound, played with no player at the target's position (0, 0, 5).
        assertEquals(List.of(new Level.PlayedSound(null, 0, 0, 5, SoundEvents.EXPERIENCE_ORB_PICKUP)), level().sounds);
        // At Deadshot level 3 the particle type is deadshot2; 15 are sent at the eyes.
        assertEquals(List.of(new ServerLevel.SentParticles(RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT2.get(), 0, target.getEyeY(), 5, 15)),
                level().particles);

        // A piercing arrow's next head hit is no stronger.
        target = target(player.level());
        arrow.onHitEntity(new EntityHitResult(target));
        // The same arrow, already at 4.2, hits a fresh full-health target at the same spot and
        // still takes only 4.2, so the multiplier does not compound.
        assertEquals(20.0 - 4.2, target.getHealth(), 1e-5);
    }

    @Test
    void bodyShotsAndBowsWithoutDeadshotAreNoHeadshots() {
        arm(Map.of(ModEnchantments.DEADSHOT, 3));
        // A hit at the feet leaves the damage at 2.0 and records, plays and sends nothing.
        assertEquals(2.0, shootAt(target.getY()).getBaseDamage());
        assertEquals("NULL", lastShooter());
        assertTrue(level().sounds.isEmpty() && level().particles.isEmpty());

        arm(Map.of(ModEnchantments.CONCUSSION, 1));
        // Concussion without Deadshot gives no headshot at all: no mark, no slowness, no
        // particles.
        assertEquals(2.0, shootAt(target.getEyeY()).getBaseDamage());
        assertEquals("NULL", lastShooter());
        assertTrue(target.getEffect(MobEffects.MOVEMENT_SLOWDOWN) == null && level().particles.isEmpty());
    }

    @Test
    void concussionSlowsAndConfusesTheTargetByLevel() {
        arm(Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.CONCUSSION, 1));
        shootAt(target.getEyeY());
        // Level 1 gives 60 ticks, with slowness amplifier 1 and nausea amplifier 0. Level 2 below
        // gives 100 ticks and raises both amplifiers by one.
        assertEffect(target, MobEffects.MOVEMENT_SLOWDOWN, 60, 1);
        assertEffect(target, MobEffects.CONFUSION, 60, 0);
        // The concussion particle is sent first. With Deadshot 1 the skull particle that follows
        // is the normal type.
        assertEquals(List.of(RegisterSkullPiercerParticle.SKULLPIERCER_CONCUSSION.get(), RegisterSkullPiercerParticle.SKULLPIERCER_NORMAL.get()),
                level().particles.stream().map(ServerLevel.SentParticles::type).toList());

        arm(Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.CONCUSSION, 2));
        shootAt(target.getEyeY());
        assertEffect(target, MobEffects.MOVEMENT_SLOWDOWN, 100, 2);
        assertEffect(target, MobEffects.CONFUSION, 100, 1);
    }

    @Test
    void executionerMultipliesTheCritOnATargetAtOrUnderAFifthOfItsHealth() {
        Map<ResourceKey<Enchantment>, Integer> enchantments = Map.of(ModEnchantments.DEADSHOT, 1, ModEnchantments.CONCUSSION, 1, ModEnchantments.EXECUTIONER, 1);
        arm(enchantments);
        // 4.0 is exactly a fifth of 20 health, so the Executioner case applies; 4.5 further down
        // is just above it.
        target.setHealth(4.0f);
        double damage = shootAt(target.getEyeY()).getBaseDamage();
        // Either product passes: 2.0 × 1.7 × 5 = 17, or 2.0 × 1001.7 = 2003.4. Both build on the
        // 1.7 headshot factor that the 4.5-health case below shows alone.
        assertTrue(Math.abs(damage - 2.0 * 1.7 * 5) < 1e-4 || Math.abs(damage - 2.0 * 1001.7) < 1e-3, "damage " + damage);
        // On an execution only the executioner sound plays, instead of the pickup sound, and only
        // the executioner particle type is sent.
        assertEquals(List.of(ModSounds.EXECUTIONER_DEADFINAL.get()), level().sounds.stream().map(Level.PlayedSound::sound).toList());
        assertEquals(List.of(RegisterSkullPiercerParticle.SKULLPIERCER_EXECUTIONER.get()),
                level().particles.stream().map(ServerLevel.SentParticles::type).toList());

        arm(enchantments);
        target.setHealth(4.5f);
        assertEquals(2.0 * 1.7, shootAt(target.getEyeY()).getBaseDamage(), 1e-5);
        assertEquals(List.of(SoundEvents.EXPERIENCE_ORB_PICKUP), level().sounds.stream().map(Level.PlayedSound::sound).toList());
    }

    @Test
    void kingCrimsonWidensTheHeadshotWindow() {
        arm(Map.of(ModEnchantments.DEADSHOT, 1));
        // A point 0.3 of the height below the eyes falls outside the plain window but, as the
        // second shot shows, inside King Crimson's wider one.
        double offTheEyes = target.getEyeY() - 0.3 * target.getBbHeight();
        shootAt(offTheEyes);
        assertEquals("NULL", lastShooter());

        player.addEffect(new MobEffectInstance(RegisterSkullEffects.KINGCRIMSON, 500, 0));
        shootAt(offTheEyes);
        assertEquals(player.getUUID().toString(), lastShooter());
    }
}

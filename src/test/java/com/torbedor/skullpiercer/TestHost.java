/*
 * Shared setup for the server-side tests. The static helpers load the mod through the launcher,
 * look enchantments up, build enchanted bows and place a target 5 blocks along z. The instance
 * methods arm a fresh server player with a bow. They then stage an arrow hit by placing the arrow
 * at a chosen height on the target and calling onHitEntity directly. Tests call arm before
 * shootAt, which uses the player, bow and target that arm sets; a test may replace target for a
 * further hit.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.loading.Launcher;

/** The mod loaded once by the host's launcher, and a player shooting a target. */
abstract class TestHost {
    /**
     * These three fields are set by arm and stay null until it runs.
     */
    protected ItemStack bow;
    protected ServerPlayer player;
    protected LivingEntity target;

    static MinecraftServer server() {
        // Wraps the launcher's checked exception, so the helpers and tests need not declare it.
        try {
            return Launcher.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Holder.Reference<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return server().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    static ItemStack bow(Map<ResourceKey<Enchantment>, Integer> enchantments) {
        ItemStack bow = new ItemStack(new BowItem(new Item.Properties()));
        enchantments.forEach((key, level) -> bow.enchant(enchantment(key), level));
        return bow;
    }

    static LivingEntity target(Level level) {
        LivingEntity target = new LivingEntity(level);
        // At (0, 0, 5), the point the tests use as the target's position.
        target.setPos(0, 0, 5);
        level.addFreshEntity(target);
        return target;
    }

    static void assertEffect(LivingEntity entity, Holder<MobEffect> effect, int duration, int amplifier) {
        MobEffectInstance instance = entity.getEffect(effect);
        // Compared as one list so that a failure shows both numbers; if the effect is missing, the
        // instance is null and getDuration throws.
        assertEquals(List.of(duration, amplifier), List.of(instance.getDuration(), instance.getAmplifier()));
    }

    /** A server player holding a bow with these enchantments, and a target. */
    void arm(Map<ResourceKey<Enchantment>, Integer> enchantments) {
        bow = bow(enchantments);
        // A new ServerLevel on every arm, so the sounds and particles recorded by earlier shots do
        // not carry over.
        player = new ServerPlayer(new ServerLevel(server()));
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        target = target(player.level());
    }

    Arrow shootAt(ItemStack weapon, double y) {
        Arrow arrow = new Arrow(player.level(), player, weapon);
        // The arrow takes the target's x and z and the given height, and that y is what decides
        // head or body.
        arrow.setPos(target.getX(), y, target.getZ());
        // onHitEntity is called directly, so no flight or collision takes place.
        arrow.onHitEntity(new EntityHitResult(target));
        return arrow;
    }

    Arrow shootAt(double y) {
        return shootAt(bow, y);
    }

    ServerLevel level() {
        return (ServerLevel) player.level();
    }

    String lastShooter() {
        // Reads the mark that a headshot leaves in the target's persistent data.
        return target.getPersistentData().getString("LastShooterUUID");
    }
}

// Stand-in for Minecraft 1.21.1: a living entity with health, effects, hands and an item in use.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health = getMaxHealth();
    private InteractionHand usedHand;
    private int ticksUsingItem;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return 20.0f;
    }

    public boolean isAlive() {
        return health > 0.0f;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        // Takes the full amount at once, with none of Minecraft's armour, resistance or
        // invulnerability ticks.
        setHealth(health - amount);
        if (!isAlive()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        // Removed at once, whereas Minecraft plays a death animation and removes the entity later.
        level().entities.remove(this);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance replaces any active one of the same effect, whereas Minecraft merges them
        // and keeps the stronger or longer.
        activeEffects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return hands[InteractionHand.MAIN_HAND.ordinal()];
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        ticksUsingItem = 0;
    }

    public boolean isUsingItem() {
        return usedHand != null;
    }

    public ItemStack getUseItem() {
        return isUsingItem() ? hands[usedHand.ordinal()] : ItemStack.EMPTY;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? ticksUsingItem : 0;
    }

    public void tick() {
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (isUsingItem()) {
            ticksUsingItem++;
        }
    }
}

/*
 * Mob effect with no behaviour of its own; LivingEntityMixin grants and extends it.
 */
package com.torbedor.skullpiercer.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class KingCrimsonEffect extends MobEffect {
    protected KingCrimsonEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }
}

// Stand-in for Minecraft 1.21.1: a mob effect.
package net.minecraft.world.effect;

public class MobEffect {
    /**
     * Drops category and colour; Minecraft keeps both.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }
}

// Stand-in for Minecraft 1.21.1: maths helpers.
package net.minecraft.util;

public final class Mth {
    public static float nextFloat(RandomSource random, float min, float max) {
        return min >= max ? min : min + random.nextFloat() * (max - min);
    }
}

// Stand-in for Minecraft 1.21.1: a bow; drawn fully after 20 ticks.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    public static float getPowerForTime(int charge) {
        // Linear here; Minecraft uses (p*p + 2p)/3 with p = charge/20, capped at 1.
        return Math.min(charge / 20.0f, 1.0f);
    }
}

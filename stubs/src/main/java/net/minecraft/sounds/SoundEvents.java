// Stand-in for Minecraft 1.21.1: the game's own sound events that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP =
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.experience_orb.pickup"));
}

// Stand-in for Minecraft 1.21.1: the plain arrow a bow fires.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity owner, ItemStack firedFromWeapon) {
        super(level, owner, firedFromWeapon);
    }
}

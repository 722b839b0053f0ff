// Stand-in for Minecraft 1.21.1: an arrow, fired by its owner from a weapon, hurting what it hits by its base damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Entity {
    private final Entity owner;
    private final ItemStack firedFromWeapon;
    private double baseDamage = 2.0;

    protected AbstractArrow(Level level, LivingEntity owner, ItemStack firedFromWeapon) {
        super(level);
        this.owner = owner;
        this.firedFromWeapon = firedFromWeapon;
        setPos(owner.getX(), owner.getEyeY(), owner.getZ());
    }

    public Entity getOwner() {
        return owner;
    }

    public ItemStack getWeaponItem() {
        return firedFromWeapon == null ? ItemStack.EMPTY : firedFromWeapon;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void onHitEntity(EntityHitResult result) {
        if (result.getEntity() instanceof LivingEntity target) {
            // Minecraft scales base damage by the arrow's speed and critical hits; this stub deals
            // base damage as is.
            target.hurt(new DamageSource(this, owner), (float) baseDamage);
        }
    }
}

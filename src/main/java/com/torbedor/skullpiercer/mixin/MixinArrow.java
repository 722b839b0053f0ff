/*
 * Hooks the start of an arrow's entity hit to judge, on the server and for player-shot arrows
 * only, whether the arrow landed near the target's eye height, and if the firing bow has DEADSHOT,
 * turns that into a headshot. A headshot records the shooter's UUID on the target, applies
 * CONCUSSION effects, builds a damage multiplier from the DEADSHOT and EXECUTIONER levels, scales
 * the arrow's base damage by it, then plays a sound and sends particles chosen by the enchantment
 * levels. The two fields live on each arrow and carry state between hits: every hit first undoes
 * earlier scaling and resets the multiplier to 1.5, so a piercing arrow's bonus applies to one hit
 * at a time.
 */
package com.torbedor.skullpiercer.mixin;

import com.torbedor.skullpiercer.ParticlesSystem.RegisterSkullPiercerParticle;
import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;
import com.torbedor.skullpiercer.sounds.ModSounds;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin merges the members below into AbstractArrow, so each arrow gets its own CritDamage and
 * UnscaledDamage, and this inside CheckHeadshot is the arrow doing the hitting.
 */
@Mixin(AbstractArrow.class)
public abstract class MixinArrow {

    // 添加一个私有的 CritDamage 变量，允许修改 Critdamage
    private float CritDamage = 1.5f; // 初始的暴击伤害倍数
    /**
     * Negative means no scaled hit is pending; a value of zero or more is the base damage saved at
     * the last headshot, to be put back at the start of the next hit.
     */
    private double UnscaledDamage = -1; // base damage before a head hit scaled it

    /**
     * Only this mixin calls it. A head hit's bonuses last for that hit only.
     */
    public void setCritDamage(float CritDamage) {
        this.CritDamage = CritDamage;  // 更新暴击倍数
    }

    /**
     * 在箭矢击中生物时，判断是否为爆头
     */
    @Inject(method = "onHitEntity(Lnet/minecraft/world/phys/EntityHitResult;)V", at = @At("HEAD"))
    private void CheckHeadshot(EntityHitResult result, CallbackInfo ci) {
        // 获取被击中的实体
        Entity target = result.getEntity();
        // The cast goes through Object because the mixin class is not an AbstractArrow subtype in
        // source, so a direct cast would not compile; at runtime this is the arrow.
        AbstractArrow arrow = (AbstractArrow) (Object) this;
        // Each hit of a piercing arrow starts unscaled.
        if (UnscaledDamage >= 0) {
            // Undo the last headshot's scaling before anything reads base damage, or a second
            // pierced target would start from the multiplied value, e.g. 2.0 × 2.1 = 4.2, then 4.2
            // × 2.1 = 8.82. This runs before the side and owner checks, so it also happens for
            // client-side and non-player hits.
            arrow.setBaseDamage(UnscaledDamage);
            UnscaledDamage = -1;
        }
        // The multiplier is stored per arrow, so it goes back to 1.5 on each hit; the bonuses
        // added below then build on 1.5, never on an earlier hit's total.
        setCritDamage(1.5f);
        // Fetched before the side check, but written only in the server branch below.
        CompoundTag TargetCompound= target.getPersistentData();

        // 如果目标是客户端（只处理服务器端逻辑），则退出
        // 同时，如果目标是多部件实体（比如龙），也退出
        if (!target.level().isClientSide && !target.isMultipartEntity()) {
            // 箭矢所有者是玩家，才处理
            // 因为判定爆头必须要知道是谁射出的
            if (arrow != null && arrow.getOwner() instanceof Player player) {
                // 计算头部和躯干的简单比例
                double hitY = arrow.getY();                     // 箭矢落点的 Y
                // Both heights are fractions of the target's box height measured from its feet, so
                // the same test fits short and tall mobs. Example: feet at y 64, height 1.8, eye
                // at 65.62 and arrow at 65.5 give 0.833 and 0.9, a distance of about 0.067, inside
                // 0.20; an arrow at 65.0 gives 0.556, a distance of 0.344, which only the 0.40
                // threshold accepts.
                double relativeHitY = (hitY - target.getY())
                        / target.getBbHeight();
                double relativeEyeY = (target.getEyeY() - target.getY())
                        / target.getBbHeight();

                // 如果落点离“眼睛高度”非常近，则认定为“爆头”
                // 这里设定一个经验阈值，例如 0.1～0.3 都可以根据实际情况进行微调
                // 绝对值越小，判定范围越严格
                double distanceFromHead = Math.abs(relativeHitY - relativeEyeY);
                // 0.20 这个数字可自行调节，越小则要求越精准才算爆头

                RegistryAccess registryAccess = player.level().registryAccess();
                HolderLookup.RegistryLookup<MobEffect> MobEffectRegistry=registryAccess.lookupOrThrow(Registries.MOB_EFFECT);
                // getOrThrow throws if KINGCRIMSON is absent from the effect registry, so this hit
                // handler needs that effect registered.
                Holder.Reference<MobEffect> effectHolder=MobEffectRegistry.getOrThrow(RegisterSkullEffects.KINGCRIMSON.getKey());

                double headshotThreshold=0.200f;
                // With the KINGCRIMSON effect on the shooter, the head band doubles from 0.20 to
                // 0.40 of the box height.
                if(player.hasEffect(effectHolder))
                {
                    headshotThreshold=0.400f;
                }

                // Used as the chance in the roll below and only ever set to 0 or 1; since
                // nextDouble is below 1, a value of 1 always passes and 0 always fails.
                double WillItATKtheHead =0.00;
                if(distanceFromHead<=headshotThreshold)
                {
                    WillItATKtheHead=1.00;
                }

                // The bow the arrow was fired from; with none recorded, the main hand.
                ItemStack bow = arrow.getWeaponItem();
                // An empty weapon stack falls back to whatever the shooter holds in the main hand
                // now, which need not be the bow that fired.
                if (bow.isEmpty()) {
                    bow = player.getMainHandItem();
                }

                HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

                Holder.Reference<Enchantment> DEADSHOT_EnchantHolder=enchantmentRegistry.getOrThrow(ModEnchantments.DEADSHOT);
                int DEADSHOT_enchantLevel = bow.getEnchantmentLevel(DEADSHOT_EnchantHolder);

                // A headshot needs DEADSHOT on the bow and a hit inside the head band; every
                // bonus, sound and particle below depends on this branch.
                if(DEADSHOT_enchantLevel>0 && WillItATKtheHead>0 && target.level().random.nextDouble()<WillItATKtheHead)
                {
                    // Records the shooter on the target's persistent data; the else branch at the
                    // end overwrites it with the string NULL on any server-side, player-shot hit
                    // that is not a headshot.
                    TargetCompound.putString("LastShooterUUID",player.getUUID().toString());
                    Holder.Reference<Enchantment> CONCUSSION_EnchantHolder=enchantmentRegistry.getOrThrow(ModEnchantments.CONCUSSION);
                    Holder.Reference<Enchantment> EXECUTIONER_EnchantHolder=enchantmentRegistry.getOrThrow(ModEnchantments.EXECUTIONER);
                    Holder.Reference<Enchantment> KINGCRIMSON_EnchantHolder=enchantmentRegistry.getOrThrow(ModEnchantments.KINGCRIMSON);

                    int CONCUSSION_enchantLevel=bow.getEnchantmentLevel(CONCUSSION_EnchantHolder);
                    int EXECUTIONER_enchantLevel=bow.getEnchantmentLevel(EXECUTIONER_EnchantHolder);
                    int KINGCRIMSON_enchantLevel=bow.getEnchantmentLevel(KINGCRIMSON_EnchantHolder);//暂时不用

                    //震荡逻辑添加
                    if(CONCUSSION_enchantLevel==1)
                    {
                        // Level 1 gives 60 ticks (3 seconds) of Slowness with amplifier 1 and
                        // Nausea with amplifier 0; level 2 below gives 100 ticks with amplifiers 2
                        // and 1; any other level adds no effect. Only living targets can take
                        // effects.
                        if(target instanceof LivingEntity livingEntity)
                        {
                            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,60,1));
                            livingEntity.addEffect(new MobEffectInstance(MobEffects.CONFUSION,60,0));
                        }
                    }
                    else if(CONCUSSION_enchantLevel==2)
                    {
                        if(target instanceof LivingEntity livingEntity)
                        {
                            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,100,2));
                            livingEntity.addEffect(new MobEffectInstance(MobEffects.CONFUSION,100,1));
                        }
                    }
                    //死射逻辑添加

                    //DEADSHOT_enchantLevel
                    //每级暴击倍数 +0.2

                    if(DEADSHOT_enchantLevel>0)
                    {
                        // Each DEADSHOT level adds 0.20 to the 1.5 base, e.g. level 3 gives 2.1;
                        // the enclosing branch already requires a level above 0.
                        setCritDamage(CritDamage+(0.20f)*(DEADSHOT_enchantLevel));
                    }


                    //处决逻辑添加
                    if(EXECUTIONER_enchantLevel>0)
                    {
                        // 确认当前实体是生物，且其生命值在 20% 以下
                        if (target instanceof LivingEntity livingEntity) {
                            // Health at or below a fifth of max qualifies, e.g. 4 of 20. For level
                            // 3 DEADSHOT the roll then gives 2.1 + 1000 = 1002.1 with 5% chance,
                            // else 2.1 × 5 = 10.5; the EXECUTIONER level itself does not change
                            // these numbers.
                            if (livingEntity.getHealth() <= (double) livingEntity.getMaxHealth() * 0.20f) {
                                // 随机掷骰：5% 概率暴击倍数 +1000，否则暴击倍数 ×5
                                // 生成概率 => doubleRoll in [0, 1)
                                double doubleRoll = Math.random();
                                setCritDamage(doubleRoll <= 0.05f ? (CritDamage + 1000f) : (CritDamage * 5f));
                            }
                        }
                    }
                    // Saves the unscaled damage so the next hit of this arrow can restore it; the
                    // scaled value is what the rest of onHitEntity, running after this HEAD
                    // injection, reads.
                    double originalDamage = arrow.getBaseDamage();
                    UnscaledDamage = originalDamage;
                    arrow.setBaseDamage(originalDamage * CritDamage);

                    // Becomes true only when EXECUTIONER is on the bow and the target is at or
                    // below 20% health, the same test that raised the multiplier; it swaps the
                    // concussion and deadshot particles for the executioner ones.
                    boolean determination_of_executioner=false;
                    //播放音效部分
                    // 如果目标是生命值在 20% 以下的生物，播放对应音效
                    if (target instanceof LivingEntity livingEntity && livingEntity.getHealth() <= livingEntity.getMaxHealth() * 0.20f) {
                        if(EXECUTIONER_enchantLevel>0) {
                            // Only the 5% roll reaches 1000 or more; the ×5 roll stays far lower,
                            // e.g. 10.5.
                            if (CritDamage >= 1000f) {
                                // 临死确认音效
                                target.level().playSound(
                                        null,  // 不指定特定玩家（直接为世界播放，适合服务器端逻辑）
                                        target.getX(),
                                        target.getY(),
                                        target.getZ(),
                                        ModSounds.EXECUTIONER_DEADFINAL,  // 自定义音效
                                        SoundSource.PLAYERS,  // 指定音效类别
                                        1.0f,  // 音量
                                        Mth.nextFloat(target.getRandom(), 1.0f, 2.0f));
                                determination_of_executioner=true;
                            } else {
                                // The multiplier was below 1000, so this was the ×5 roll, and it
                                // is handled the same as the rare roll.
                                target.level().playSound(
                                        null,  // 不指定特定玩家（直接为世界播放，适合服务器端逻辑）
                                        target.getX(),
                                        target.getY(),
                                        target.getZ(),
                                        ModSounds.EXECUTIONER_DEADFINAL,  // 自定义音效
                                        SoundSource.PLAYERS,  // 指定音效类别
                                        1.0f,  // 音量
                                        Mth.nextFloat(target.getRandom(), 1.0f, 2.0f));
                                determination_of_executioner=true;
                            }
                        }
                        else
                        {
                            //爆头普通音效
                            target.level().playSound(null, // 不指定特定玩家（直接为世界播放，适合服务器端逻辑）
                                    target.getX(),
                                    target.getY(),
                                    target.getZ(),
                                    SoundEvents.EXPERIENCE_ORB_PICKUP, //定义音效
                                    SoundSource.PLAYERS, // 指定音效类别
                                    1.0f, // 音量
                                    //在在该区间波动 pitch 值创建微妙的随机变化，这能让音效在每次播放时听起来略有不同，避免单调性
                                    Mth.nextFloat(target.getRandom(),1.0f, 2.0f));
                        }
                    }
                    else
                    {
                        //爆头普通音效
                        target.level().playSound(null, // 不指定特定玩家（直接为世界播放，适合服务器端逻辑）
                                target.getX(),
                                target.getY(),
                                target.getZ(),
                                SoundEvents.EXPERIENCE_ORB_PICKUP, //定义音效
                                SoundSource.PLAYERS, // 指定音效类别
                                1.0f, // 音量
                                //在在该区间波动 pitch 值创建微妙的随机变化，这能让音效在每次播放时听起来略有不同，避免单调性
                                Mth.nextFloat(target.getRandom(),1.0f, 2.0f));
                    }

                    //添加爆头粒子效果
                    //SKULLPIERCER_NORMAL
                    //SKULLPIERCER_DEADSHOT1
                    //SKULLPIERCER_DEADSHOT2
                    //SKULLPIERCER_DEADSHOT3
                    if(CONCUSSION_enchantLevel>0 && determination_of_executioner==false) {
                        // sendParticles exists only on ServerLevel; this branch already runs
                        // server-side, and the pattern check supplies the typed level.
                        if (target.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_CONCUSSION.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.2, 0.2, 0.5
                            );
                        }
                    }

                    // DEADSHOT levels 1 to 4 each pick their own particle and a level above 4
                    // sends none; each burst is 15 particles at eye height with 0.2 spread and
                    // speed 0.5.
                    if(DEADSHOT_enchantLevel==1 && determination_of_executioner==false) {
                        if (target.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_NORMAL.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.2, 0.2, 0.5
                            );
                        }
                    } else if (DEADSHOT_enchantLevel==2 && determination_of_executioner==false) {
                        if (target.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT1.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.2, 0.2, 0.5
                            );
                        }
                    } else if (DEADSHOT_enchantLevel==3 && determination_of_executioner==false) {
                        if (target.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT2.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.2, 0.2, 0.5
                            );
                        }
                    } else if (DEADSHOT_enchantLevel==4 && determination_of_executioner==false) {
                        if (target.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_DEADSHOT3.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.2, 0.2, 0.5
                            );
                        }
                    }
                    if(EXECUTIONER_enchantLevel>0 && determination_of_executioner==true) {
                        if (target.level() instanceof ServerLevel serverLevel) {
                            // The executioner burst uses zero vertical spread, so it stays level
                            // at eye height.
                            serverLevel.sendParticles(
                                    RegisterSkullPiercerParticle.SKULLPIERCER_EXECUTIONER.get(),
                                    target.getX(),
                                    target.getEyeY(),
                                    //表⽰主移动⽅向在 X 轴和 Z 轴的扩散范围。这⾥的 0.2，意味着粒⼦可以向左右、前后各扩散 0.2 ⽶。
                                    target.getZ(),
                                    15, 0.2, 0.0, 0.2, 0.5
                            );
                        }
                    }
                }
                else
                {
                    // Reached on a server-side, player-shot hit when the bow lacks DEADSHOT or the
                    // arrow missed the head band.
                    TargetCompound.putString("LastShooterUUID","NULL");
                }
            }
        }
    }
}

/*
 * Hooks the start of LivingEntity.die to reward arrow kills made with a KINGCRIMSON weapon. A kill
 * counts only when the arrow's recorded weapon carries that enchantment, the attacker is living,
 * and its UUID string equals the victim's persistent LastShooterUUID tag; without that tag nothing
 * is granted. The first such kill gives the shooter KINGCRIMSON for 500 ticks. While it is active,
 * each further kill adds Regeneration and Speed and extends KINGCRIMSON by 60 ticks. If the weapon
 * also has GOLDEN_AIM and the shooter is a server player, the remaining criteria of advancement
 * main/golden_aim2 are awarded.
 */
package com.torbedor.skullpiercer.mixin;

import com.torbedor.skullpiercer.SkullPiercer;
import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;

import java.util.Objects;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

//KINGCRIMSON附魔效果实现mixin类
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * HEAD runs the reward before any of die's own logic for the victim.
     */
    @Inject(method = "die(Lnet/minecraft/world/damagesource/DamageSource;)V",
            at = @At("HEAD"))
    private void onEntityDie(DamageSource source, CallbackInfo ci) {
        //判断实体的伤害是否来自箭
        if (source.getDirectEntity() instanceof AbstractArrow arrow){
            // 获取弓物品
            ItemStack bowStack = arrow.getWeaponItem();
            // An arrow with no recorded firing weapon gives an empty stack; returning here skips
            // the registry lookups.
            if (bowStack.isEmpty()) {
                return;
            }

            //获取这个实体对象
            LivingEntity victim = (LivingEntity) (Object)this;
            //获取注册表访问器
            RegistryAccess registryAccess = victim.level().registryAccess();
            //获取附魔注册表
            HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = registryAccess.lookupOrThrow(Registries.ENCHANTMENT);

            //获取KINGCRIMSON附魔等级
            //(获取附魔注册表项,附魔上到的对象) - 如果没有附魔则为0
            int kingcrimson_enchantLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantmentRegistry.getOrThrow(ModEnchantments.KINGCRIMSON), bowStack);
            //获取GOLDEN_AIM附魔等级
            int golden_aim_enchantLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantmentRegistry.getOrThrow(ModEnchantments.GOLDEN_AIM), bowStack);
            // Both getOrThrow lookups above run on every arrow kill with a weapon and throw if
            // either enchantment is missing from the registry. GOLDEN_AIM alone grants nothing,
            // since it is only consulted inside this branch.
            if (kingcrimson_enchantLevel>0){
                //判断攻击者是否是生物，并且是该实体记录的最后射击者
                if(source.getEntity() instanceof LivingEntity shooter && Objects.equals(shooter.getUUID().toString(), victim.getPersistentData().getString("LastShooterUUID"))){
                    // source.getEntity() is the same shooter matched above, narrowed to
                    // ServerPlayer because advancements are tracked per server player.
                    if (golden_aim_enchantLevel>0 && source.getEntity() instanceof ServerPlayer serverPlayer) {
                        // 创建成就 ResourceLocation
                        ResourceLocation advancementId = ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID,"main/golden_aim2");

                        // 仅在服务器存在时执行
                        MinecraftServer server = serverPlayer.getServer();
                        // getServer() can be null, so every advancement step is guarded.
                        if (server != null) {
                            // 获取成就对象
                            AdvancementHolder advancement = server.getAdvancements().get(advancementId);
                            // The lookup returns null when no advancement with this id is loaded;
                            // the award is then skipped.
                            if (advancement != null) {
                                // 获取玩家成就进度
                                PlayerAdvancements progressManager = serverPlayer.getAdvancements();
                                // getOrStartProgress creates an empty progress entry if the player
                                // has none for this advancement.
                                AdvancementProgress progress = progressManager.getOrStartProgress(advancement);

                                // 完成所有标准 (手动触发成就)
                                if (!progress.isDone()) {
                                    // Awarding every remaining criterion completes the
                                    // advancement; the isDone guard above skips players who
                                    // already have it.
                                    for (String criterion : progress.getRemainingCriteria()) {
                                        progressManager.award(advancement, criterion);
                                    }
                                }
                            }
                        }
                    }
                    // Declared here but only assigned and read in the branch where the shooter
                    // already has the effect.
                    MobEffectInstance kc_effect_hasInstance;
                    // hasEffect gets the holder looked up through the level's registry by the
                    // deferred key, while getEffect and the new instances below use the
                    // DeferredHolder directly.
                    Holder.Reference<MobEffect> hasKC_holder = registryAccess.lookupOrThrow(Registries.MOB_EFFECT).getOrThrow(RegisterSkullEffects.KINGCRIMSON.getKey());
                    //判断攻击者是否已经有KINGCRIMSON的效果
                    if (shooter.hasEffect(hasKC_holder)){
                        // At 20 ticks per second: Regeneration I (amplifier 0) for 5 seconds, and
                        // Speed II (amplifier 1) for 200 ticks, or 10 seconds.
                        shooter.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
                        shooter.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));

                        // 获取当前效果实例
                        kc_effect_hasInstance = shooter.getEffect(RegisterSkullEffects.KINGCRIMSON);
                        // hasEffect just returned true, so getEffect should not be null. The
                        // assert is only checked when assertions are enabled.
                        assert kc_effect_hasInstance != null;
                        // 增加60刻(3秒)
                        int newDuration = kc_effect_hasInstance.getDuration() + 60;
                        // Example: with 340 ticks left the new instance lasts 400. addEffect with
                        // the same amplifier and a longer duration updates the running effect, so
                        // each qualifying kill stretches the window.
                        shooter.addEffect(new MobEffectInstance( RegisterSkullEffects.KINGCRIMSON, newDuration, kc_effect_hasInstance.getAmplifier()));
                    } else {
                        // First qualifying kill: KINGCRIMSON at amplifier 0 for 500 ticks (25
                        // seconds), which opens the window for the stacking branch above.
                        shooter.addEffect(new MobEffectInstance(RegisterSkullEffects.KINGCRIMSON, 500, 0));
                    }
                }
            }
        }
    }
}

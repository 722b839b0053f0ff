/*
 * Draws a golden-aim crosshair on nearby living entities, client side, once per frame after
 * entities are rendered, while the local player draws a bow enchanted with GOLDEN_AIM. Each frame
 * it turns draw time into a percent, notices the single frame the percent first reaches 100, and
 * passes the percent, KINGCRIMSON state and a flash flag to GoldenAimRenderGui.renderCenterGui for
 * each living entity other than the player within 32 blocks. The two static fields carry state
 * between frames and are cleared whenever no bow is being drawn; on the finishing frame, with a
 * target in range, it also plays the hitmarker sound.
 */
package com.torbedor.skullpiercer.worldgui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torbedor.skullpiercer.SkullPiercer;
import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;
import com.torbedor.skullpiercer.sounds.ModSounds;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = SkullPiercer.MOD_ID)
public class SkullPiercerGuiRenderer
{
    // 缓存上一帧的拉弓百分比，用于判断是否从 < 100 变到 >= 100
    private static int lastPullPercent = 0;
    // 用于控制闪烁时长
    private static int flashTimer = 0;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event)
    {
        // 只在渲染完所有实体后执行
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
            return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        // 如果没有玩家或世界丢失则直接return
        if (player == null || mc.level == null)
            return;

        // 确认玩家使用的是弓，并处于使用状态
        if (!   player.isUsingItem() ||
                !(player.getUseItem().getItem() instanceof BowItem))
        {
            // 如果不拉弓，就重置 lastPullPercent 和 闪烁计时器
            lastPullPercent = 0;
            // Clearing the cached percent lets the next draw count as a fresh rise to 100; left at
            // 100, a later full draw would never trigger the flash or the sound.
            flashTimer = 0;
            return;
        }

        ItemStack bowStack = player.getUseItem();

        // 弓上没有 GOLDEN_AIM 附魔则不渲染
        RegistryAccess registryAccess = player.level().registryAccess();
        HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = registryAccess.lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> goldenAimEnchant = enchantmentRegistry.getOrThrow(ModEnchantments.GOLDEN_AIM);
        int level = EnchantmentHelper.getItemEnchantmentLevel(goldenAimEnchant, bowStack);
        // A bow without GOLDEN_AIM returns here without touching the static state.
        if(level<1)
        {
            return;
        }

        // 计算拉弓百分比
        int ticksUsed = player.getTicksUsingItem(); // 客户端可能比服务器快或慢, 这里只做简化
        // getPowerForTime maps ticks to a 0 to 1 draw power: 10 ticks give about 0.417, and 20
        // ticks or more give 1.0.
        float pullProgress = BowItem.getPowerForTime(ticksUsed);
        // The cast truncates, so 0.417 becomes 41, and only a full draw reaches 100.
        int pullPercent = (int) (pullProgress * 100.0f);

        // 判断是否这次刚达到 100
        boolean isJustFinishedDrawing = (pullPercent >= 100) && (lastPullPercent < 100);
        // 缓存当前帧的百分比
        lastPullPercent = pullPercent;

        //========================================================================
        boolean haveKingCrimson=false;
        // 检查玩家是否拥有 KINGCRIMSON 效果
        Holder.Reference<MobEffect> effectHolder = registryAccess.lookupOrThrow(Registries.MOB_EFFECT).getOrThrow(RegisterSkullEffects.KINGCRIMSON.getKey());
        if(player.hasEffect(effectHolder))
        {
            haveKingCrimson=true;
        }
        //========================================================================

        // 准备渲染所需的矩阵与摄像机
        PoseStack poseStack = event.getPoseStack();
        Camera camera = event.getCamera();
        MultiBufferSource.BufferSource source = mc.renderBuffers().bufferSource();

        // 在当前世界中遍历实体，只画出距离玩家32格以内的存活生物
        boolean hasTargetInView = false;
        for (Entity entity : mc.level.entitiesForRendering()) {
            if (entity instanceof LivingEntity target) {
                // Comparing squared distance with 32 * 32 avoids a square root: an entity 31
                // blocks away (961) passes, one at 32 (1024) does not.
                if (target != player && target.isAlive() && (player.distanceToSqr(target) < 32 * 32)) {
                    hasTargetInView = true;
                    // 如果刚完成蓄力，开启闪烁计时器
                    if (isJustFinishedDrawing) {
                        // Set before this target's render call, so every target drawn on the
                        // finishing frame flashes; with the decrement at the end, the flag stays
                        // true for 5 rendered frames, not ticks, so the flash length depends on
                        // frame rate.
                        flashTimer = 5; // 闪烁 5 帧，可自行调整
                    }
                    // 渲染准星
                    GoldenAimRenderGui.renderCenterGui(
                            target,
                            poseStack,
                            camera,
                            source,
                            pullPercent,
                            haveKingCrimson,
                            flashTimer > 0,   // 是否强制闪烁
                            player
                    );
                }
            }
        }

        // 如果刚达到100%且当前有目标在视野内，播放音效
        if (isJustFinishedDrawing && hasTargetInView) {
            // Called on the client level with the local player as the source, so the sound plays
            // only on this client.
            player.level().playSound(player, player.getX(), player.getY(), player.getZ(), ModSounds.HITMARKER.get(), SoundSource.PLAYERS, 0.8f, Mth.nextFloat(player.getRandom(), 1.2f, 1.5f));
        }

        // 在渲染逻辑结束后，若仍在闪烁中，递减计数
        if (flashTimer > 0) {
            // Counts down once per frame, even on frames where no target was drawn.
            flashTimer--;
        }
    }
}

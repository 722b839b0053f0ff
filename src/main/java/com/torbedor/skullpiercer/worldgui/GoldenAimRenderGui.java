package com.torbedor.skullpiercer.worldgui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Draws the Golden Aim crosshair at a target's eyes, facing the camera: the gold sprite sized to
 * the headshot window, and a ring that closes in on it as the bow is drawn.
 */
public class GoldenAimRenderGui {

    /**
     * The ring's pull is capped at 100. For a 1.8-high target the sprite's half size is 0.36, or
     * 0.72 with King Crimson; at 50% pull the ring's is 0.54.
     */
    public static void renderCenterGui(LivingEntity target, PoseStack poseStack, Camera camera,
                                       MultiBufferSource.BufferSource bufferSource, int pullPercent,
                                       boolean haveKingCrimson, boolean flash, LocalPlayer player) {
        // Same window as MixinArrow: 0.2 of the target's height either side of the eyes, 0.4 with
        // King Crimson.
        float halfSize = target.getBbHeight() * (haveKingCrimson ? 0.4f : 0.2f);
        // The ring is twice that size at 0% and closes in to it at 100%.
        float ringHalfSize = halfSize * (2.0f - Math.min(pullPercent, 100) / 100.0f);

        Vec3 cameraPos = camera.getPosition();
        poseStack.pushPose();
        // Drawing is relative to the camera, so the target's eye position is offset by the
        // camera's position.
        poseStack.translate(target.getX() - cameraPos.x(), target.getEyeY() - cameraPos.y(), target.getZ() - cameraPos.z());
        // Rotating by the camera's rotation turns the quads to face the camera.
        poseStack.mulPose(camera.rotation());
        drawQuad(poseStack, bufferSource, flash ? RegisterWorldGui.CROSSHAIR_TEXTURE_WHITE : RegisterWorldGui.CROSSHAIR_TEXTURE, halfSize);
        drawQuad(poseStack, bufferSource, flash ? RegisterWorldGui.CROSSHAIR_TEXTURE2_WHITE : RegisterWorldGui.CROSSHAIR_TEXTURE2, ringHalfSize);
        // The push and pop must stay paired so the caller's stack is left as it was.
        poseStack.popPose();
        // Flushes the quads now instead of leaving them to a later batch.
        bufferSource.endBatch();
    }

    private static void drawQuad(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation texture, float halfSize) {
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.text(texture));
        Matrix4f pose = poseStack.last().pose();
        // Corners go bottom-left, bottom-right, top-right, top-left; v is 1 at the bottom so the
        // texture stands upright.
        vertex(consumer, pose, -halfSize, -halfSize, 0.0f, 1.0f);
        vertex(consumer, pose, halfSize, -halfSize, 1.0f, 1.0f);
        vertex(consumer, pose, halfSize, halfSize, 1.0f, 0.0f);
        vertex(consumer, pose, -halfSize, halfSize, 0.0f, 0.0f);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float u, float v) {
        // White colour and full-bright light keep the sprite at its own colours, whatever the
        // world's light.
        consumer.addVertex(pose, x, y, 0.0f).setColor(255, 255, 255, 255).setUv(u, v).setLight(LightTexture.FULL_BRIGHT);
    }
}

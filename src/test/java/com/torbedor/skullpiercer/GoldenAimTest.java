/*
 * Runs client frames against a scripted bow draw. A fresh local player draws an enchanted bow for
 * some ticks, with targets 5 and 40 blocks ahead, and each frame's quads are read back from the
 * shared buffer source. The tests check several things: the Golden Aim sprite and ring sit only on
 * the near target's eyes and are sized from its height and the draw; at full draw they flash white
 * with a hitmarker; King Crimson widens them; and nothing is drawn or played without a Golden Aim
 * bow in use.
 */
package com.torbedor.skullpiercer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.torbedor.skullpiercer.effects.RegisterSkullEffects;
import com.torbedor.skullpiercer.enchantments.ModEnchantments;
import com.torbedor.skullpiercer.sounds.ModSounds;
import com.torbedor.skullpiercer.worldgui.RegisterWorldGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Quad;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class GoldenAimTest {
    /**
     * Each frame lists the sprite first and then the ring, the order in which renderCenterGui
     * draws them.
     */
    private static final List<?> GOLD = List.of(RegisterWorldGui.CROSSHAIR_TEXTURE, RegisterWorldGui.CROSSHAIR_TEXTURE2);
    private static final List<?> WHITE = List.of(RegisterWorldGui.CROSSHAIR_TEXTURE_WHITE, RegisterWorldGui.CROSSHAIR_TEXTURE2_WHITE);
    private final Minecraft mc = Minecraft.getInstance();
    private LocalPlayer player;

    /** The local player draws a bow for some ticks, with one target 5 blocks ahead and one 40. */
    private void draw(Map<ResourceKey<Enchantment>, Integer> enchantments, int ticks) {
        // A fresh client level and player on each call, so entities and sounds from an earlier
        // draw do not carry over.
        mc.level = new ClientLevel(TestHost.server().registryAccess());
        mc.player = player = new LocalPlayer(mc.level);
        TestHost.target(mc.level);
        TestHost.target(mc.level).setPos(0, 0, 40);
        frame();
        player.setItemInHand(InteractionHand.MAIN_HAND, TestHost.bow(enchantments));
        player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < ticks; tick++) {
            player.tick();
        }
    }

    private List<Quad> frame() {
        // The drawn list belongs to the shared buffer source. It is cleared first so that only
        // this frame's quads are returned, then copied because the next frame clears it again.
        List<Quad> drawn = mc.renderBuffers().bufferSource().drawn;
        drawn.clear();
        mc.renderFrame();
        return List.copyOf(drawn);
    }

    private List<?> textures() {
        return frame().stream().map(Quad::texture).toList();
    }

    private static float halfSize(Quad quad) {
        // Vertex 2 is the (+halfSize, +halfSize) corner in drawQuad. With an unrotated camera and
        // the target at x 0, its x is the half size.
        return quad.vertices().get(2).x();
    }

    @Test
    void aDrawnGoldenAimBowShowsTheCrosshairAtTheEyesOfTargetsInRange() {
        draw(Map.of(ModEnchantments.GOLDEN_AIM, 1), 10);
        List<Quad> quads = frame();
        assertEquals(GOLD, quads.stream().map(Quad::texture).toList());
        Vector3f center = new Vector3f();
        quads.get(0).vertices().forEach(center::add);
        // The average of the four corners is the quad's centre: the target's eyes seen from a
        // camera at the player's eyes, at the same height, 5 blocks along z.
        assertEquals(new Vector3f(0, 0, 5), center.div(4));
        // 0.36 is the box height times 0.2, so the target is 1.8 tall. After a 10-tick partial
        // draw the ring lies between that and twice it.
        assertEquals(0.36f, halfSize(quads.get(0)), 1e-5);
        assertTrue(halfSize(quads.get(1)) > 0.36f && halfSize(quads.get(1)) < 0.72f);
    }

    @Test
    void theFullDrawFlashesWhiteForFiveFramesWithAHitmarker() {
        // Nineteen ticks is not yet a full draw. The next tick reaches it and starts the flash.
        draw(Map.of(ModEnchantments.GOLDEN_AIM, 1), 19);
        assertEquals(GOLD, textures());
        player.tick();
        // The white textures last exactly five rendered frames, counted in frames rather than
        // ticks.
        for (int frame = 0; frame < 5; frame++) {
            assertEquals(WHITE, textures());
        }
        assertEquals(GOLD, textures());
        assertEquals(List.of(new Level.PlayedSound(player, 0, 0, 0, ModSounds.HITMARKER.get())), mc.level.sounds);

        player.addEffect(new MobEffectInstance(RegisterSkullEffects.KINGCRIMSON, 500, 0));
        // With King Crimson the factor is 0.4, so 1.8 × 0.4 = 0.72.
        assertEquals(0.72f, halfSize(frame().get(0)), 1e-5);
    }

    @Test
    void nothingIsDrawnOrPlayedWithoutAGoldenAimBowInUse() {
        draw(Map.of(ModEnchantments.DEADSHOT, 1), 20);
        assertTrue(frame().isEmpty() && mc.level.sounds.isEmpty());
        draw(Map.of(ModEnchantments.GOLDEN_AIM, 1), 20);
        // The bow is swapped for a plain item before any frame renders. Even after a full 20-tick
        // draw, that leaves neither a crosshair nor a hitmarker.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        assertTrue(frame().isEmpty() && mc.level.sounds.isEmpty());
    }
}

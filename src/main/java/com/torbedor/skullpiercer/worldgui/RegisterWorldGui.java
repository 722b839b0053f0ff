/*
 * Names four crosshair textures under the mod namespace, two images each with a white-suffixed
 * twin; these are only locations, resolved against the mod's assets folder when a renderer binds
 * them.
 */
package com.torbedor.skullpiercer.worldgui;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.resources.ResourceLocation;

public class RegisterWorldGui {

    public static final ResourceLocation CROSSHAIR_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "textures/gui/skullpiercer_goldenaim.png");

    public static final ResourceLocation CROSSHAIR_TEXTURE2 =
            ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "textures/gui/skullpiercer_goldenaim1.png");

    public static final ResourceLocation CROSSHAIR_TEXTURE_WHITE =
            ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "textures/gui/skullpiercer_goldenaim_white.png");

    public static final ResourceLocation CROSSHAIR_TEXTURE2_WHITE =
            ResourceLocation.fromNamespaceAndPath(SkullPiercer.MOD_ID, "textures/gui/skullpiercer_goldenaim1_white.png");
}

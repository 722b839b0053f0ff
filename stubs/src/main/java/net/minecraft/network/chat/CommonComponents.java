// Stand-in for Minecraft 1.21.1: components used everywhere.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component SPACE = Component.literal(" ");
}

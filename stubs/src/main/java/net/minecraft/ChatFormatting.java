// Stand-in for Minecraft 1.21.1: text colours and formats.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only seven of the game's formats.
     */
    DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, WHITE, BOLD
}

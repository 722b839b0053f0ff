// Stand-in for Minecraft 1.21.1: a piece of text with a style and appended parts.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    MutableComponent copy();

    Set<ChatFormatting> getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}

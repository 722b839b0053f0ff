// Stand-in for Minecraft 1.21.1: the en_us texts of translation keys, loaded from the lang files.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STORAGE = new HashMap<>();

    public static void load(Map<String, String> entries) {
        STORAGE.putAll(entries);
    }

    public static String getOrDefault(String key) {
        return STORAGE.getOrDefault(key, key);
    }
}

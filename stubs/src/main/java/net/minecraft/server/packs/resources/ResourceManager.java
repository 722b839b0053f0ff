// Stand-in for Minecraft 1.21.1: reads the game's resources, here from the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ResourceManager {
    public static URL getResource(String path) {
        URL url = ClassLoader.getSystemResource(path);
        // A missing path throws here, whereas Minecraft's resource manager returns an empty
        // Optional.
        if (url == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
        return url;
    }

    public static JsonObject readJson(String path) {
        try (Reader reader = new InputStreamReader(getResource(path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

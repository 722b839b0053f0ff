// Stand-in for NeoForge 21.1's loader: starts the mod in the stand-in host as NeoForge does, and prints what it registered.
package net.neoforged.fml.loading;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class Launcher {
    private static String modId;
    private static Registry<Enchantment> enchantments;
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        load();
        System.out.println("Registered by " + modId + ":");
        for (Holder.Reference<Registry<?>> registry : BuiltInRegistries.REGISTRY.holders()) {
            List<ResourceLocation> ids = registry.value().holders().stream().map(holder -> holder.key().location())
                    .filter(id -> id.namespace().equals(modId)).toList();
            if (!ids.isEmpty()) {
                System.out.println("  " + registry.key().location() + ": " + ids);
            }
        }
        System.out.println("Enchantments loaded:");
        for (Holder.Reference<Enchantment> enchantment : enchantments.holders()) {
            System.out.println("  " + enchantment.key().location() + ", max level " + enchantment.value().getMaxLevel());
        }
    }

    public static synchronized MinecraftServer load() throws Exception {
        if (server != null) {
            return server;
        }
        URL toml = ResourceManager.getResource("META-INF/neoforge.mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // NeoForge loads every mod entry in the file; this stub keeps only the first modId.
        modId = id.find() ? id.group(1) : null;
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            FileSystems.newFileSystem(uri, Map.of());
        }
        Path root = Path.of(uri).getParent().getParent();
        List<String> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).map(file -> root.relativize(file).toString()).sorted().toList();
        }

        // The mod's classes are read, not loaded, so that no mixin class is loaded on its own.
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String file : files) {
            if (!file.endsWith(".class")) {
                continue;
            }
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(root.resolve(file))).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                    // NeoForge matches the annotation's value to a declared modId; this stub takes
                    // any @Mod class, and the last one read wins.
                    modClass = Class.forName(Type.getObjectType(node.name).getClassName());
                } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                    subscribers.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                }
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        // NeoForge accepts constructors taking any of the bus, container and side, or none; this
        // stub needs exactly the bus and container.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        // NeoForge skips subscribers whose value() omits the running side; this stub registers
        // each one on the bus its bus() names, whatever side it lists.
        for (Class<?> subscriber : subscribers) {
            (subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        for (Holder.Reference<Registry<?>> registry : BuiltInRegistries.REGISTRY.holders()) {
            modBus.post(new RegisterEvent(registry.value()));
        }

        enchantments = new Registry<>(Registries.ENCHANTMENT);
        Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();
        for (String file : files) {
            String[] parts = file.split("/", 4);
            if (parts.length < 4 || !file.endsWith(".json")) {
                continue;
            }
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            String kind = parts[0] + "/" + parts[2];
            if (kind.equals("data/enchantment")) {
                JsonObject json = ResourceManager.readJson(file);
                // Minecraft decodes the whole enchantment definition and rejects malformed files;
                // this stub reads only description and max_level.
                enchantments.register(location, new Enchantment(component(json.get("description")), json.get("max_level").getAsInt()));
            } else if (kind.equals("data/advancement")) {
                advancements.put(location, new AdvancementHolder(location, List.copyOf(ResourceManager.readJson(file).getAsJsonObject("criteria").keySet())));
            } else if (kind.equals("assets/lang") && parts[3].equals("en_us.json")) {
                Map<String, String> texts = new HashMap<>();
                ResourceManager.readJson(file).entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
                Language.load(texts);
            }
        }

        Minecraft client = new Minecraft();
        modBus.post(new RegisterParticleProvidersEvent(client.particleEngine));
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.holders().stream().map(Holder.Reference::value).toList());
        registries.add(enchantments);
        server = new MinecraftServer(new RegistryAccess(registries), new ServerAdvancementManager(advancements));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    private static Component component(JsonElement json) {
        // Minecraft decodes any text component; this stub handles only a plain string or an
        // object's translate key.
        return json.isJsonObject() ? Component.translatable(json.getAsJsonObject().get("translate").getAsString()) : Component.literal(json.getAsString());
    }
}

// Stand-in for FML's mod loading: finds the @Mod class named in neoforge.mods.toml, constructs it with a real event bus,
// registers its @EventBusSubscriber classes and posts the start events in the host's order, printing what was registered.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    public static IEventBus modBus;
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
    public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new LinkedHashMap<>();
    public static final List<KeyMapping> keyMappings = new ArrayList<>();

    private ModLoader() {}

    public static synchronized void load() throws IOException, ReflectiveOperationException {
        if (modBus != null) return;
        modBus = BusBuilder.builder().build();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            String toml;
            try (InputStream in = url.openStream()) { toml = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            Matcher id = MOD_ID.matcher(toml);
            if (!id.find()) continue;
            // Only the first modId line counts, so a mods.toml declaring several mods loads one
            // here; FML loads each.
            String modId = id.group(1);
            for (Class<?> type : annotatedClasses(url, loader)) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    // Only a public constructor taking just the mod bus works; FML also accepts a
                    // ModContainer, a Dist or no arguments.
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                    System.out.println("Constructed mod " + modId + " (" + type.getName() + ")");
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // The Dist list in the annotation is ignored, so client-only subscribers are
                // registered too; FML skips classes not meant for the running side.
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                    System.out.println("Subscribed " + type.getSimpleName() + " on the " + subscriber.bus() + " bus");
                }
            }
            Language.load(modId);
            // Registration runs as soon as this mod is built, before the next mods.toml is read;
            // FML constructs every mod first.
            start(modId);
        }
    }

    private static void start(String modId) {
        for (Registry<?> registry : BuiltInRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
            List<String> names = new ArrayList<>();
            registry.entries().keySet().stream().filter(key -> key.getNamespace().equals(modId)).forEach(key -> names.add(key.getPath()));
            System.out.println("Registered " + registry.key().location().getPath() + ": " + String.join(", ", names));
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries().values()) {
            List<String> items = new ArrayList<>();
            for (ItemStack stack : tab.getDisplayItems()) items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath());
            System.out.println("Creative tab " + tab.getDisplayName().getString() + ": " + String.join(", ", items));
        }
        attributes.putAll(post(new EntityAttributeCreationEvent()).getAttributes());
        System.out.println("Entity attributes: " + attributes.size() + " types");
        // The client-side events below are posted on any side, where FML posts them only on a
        // client.
        Map<ModelLayerLocation, LayerDefinition> roots = LayerDefinitions.createRoots();
        post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers.forEach((layer, definition) -> roots.put(layer, definition.get()));
        EntityModelSet models = new EntityModelSet(roots);
        Minecraft client = Minecraft.getInstance();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models, new ModelManager(), client.font);
        client.getEntityRenderDispatcher().playerRenderer = new PlayerRenderer(context, false);
        EntityRenderersEvent.RegisterRenderers renderers = post(new EntityRenderersEvent.RegisterRenderers());
        renderers.entities.forEach((type, provider) -> client.getEntityRenderDispatcher().renderers.put(type, provider.create(context)));
        BlockEntityRendererProvider.Context blockContext = new BlockEntityRendererProvider.Context(models, client.font);
        renderers.blockEntities.forEach((type, provider) -> blockEntityRenderers.put(type, provider.create(blockContext)));
        System.out.println("Renderers: " + renderers.entities.size() + " entity, " + renderers.blockEntities.size() + " block entity; model layers: " + roots.size());
        screens.putAll(post(new RegisterMenuScreensEvent()).screens);
        System.out.println("Menu screens: " + screens.size());
        keyMappings.addAll(post(new RegisterKeyMappingsEvent()).mappings);
        System.out.println("Key mappings: " + keyMappings);
        post(new RegisterPayloadHandlersEvent());
        System.out.println("Payloads to the server: " + PayloadRegistrar.toServer().stream().map(type -> type.id().toString()).toList());
    }

    private static <E extends Event> E post(E event) {
        modBus.post(event);
        return event;
    }

    /** The classes beside the mods.toml that carry @Mod or @EventBusSubscriber, found in their bytes before loading. */
    private static List<Class<?>> annotatedClasses(URL toml, ClassLoader loader) throws IOException, ClassNotFoundException {
        Map<String, byte[]> classes = new LinkedHashMap<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (var entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) try (InputStream in = jar.getInputStream(entry)) { classes.put(entry.getName(), in.readAllBytes()); }
                }
            }
        } else {
            Path root;
            try { root = Path.of(toml.toURI()).getParent().getParent(); } catch (java.net.URISyntaxException e) { throw new IOException(e); }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                    classes.put(root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                }
            }
        }
        List<Class<?>> found = new ArrayList<>();
        for (Map.Entry<String, byte[]> entry : classes.entrySet()) {
            String bytes = new String(entry.getValue(), StandardCharsets.ISO_8859_1);
            if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                String name = entry.getKey().substring(0, entry.getKey().length() - 6).replace('/', '.');
                // Matching classes are loaded and initialized here, running their static
                // initializers during the scan; FML finds annotations from class bytes without
                // loading them.
                found.add(Class.forName(name, true, loader));
            }
        }
        return found;
    }
}

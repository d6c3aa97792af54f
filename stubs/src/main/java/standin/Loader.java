// Stand-in host: the mod loader (what FML does between launch and the first world).
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Finds the mods on the classpath (every folder or jar holding META-INF/neoforge.mods.toml),
 * constructs their @Mod classes with a container and a mod bus each, fires registration, loads the
 * configs, reads the data packs and, with the client side, registers the entity renderers.
 */
public final class Loader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /** One mod id: its container, its bus and the entry objects constructed for it. */
    public record LoadedMod(ModContainer container, IEventBus modBus, List<Object> entries) {}

    // Scanned once per JVM: the classes on the classpath do not change.
    private static List<Class<?>> modClasses;
    // The registries are static and frozen after the first load, as in one game process; a later
    // start in the same JVM (tests) keeps the entries (and the holders bound to them) of the first.
    private static boolean registered;

    private final Map<String, LoadedMod> mods = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    private final boolean client;

    private Loader(boolean client) { this.client = client; }

    /** Loads every mod as NeoForge does at a launch, on a fresh game bus. */
    public static Loader load(boolean client) {
        Loader loader = new Loader(client);
        // A new launch: listeners of an earlier start in this JVM must not see this one's events.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        loader.construct();
        if (!registered) {
            loader.register();
            registered = true;
        }
        for (LoadedMod mod : loader.mods.values()) ConfigFiles.load(mod.container(), mod.modBus());
        GameData.load();
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent());
        if (client) {
            for (LoadedMod mod : loader.mods.values()) {
                loader.renderers.putAll(mod.modBus().post(new EntityRenderersEvent.RegisterRenderers()).renderers());
            }
        }
        return loader;
    }

    public boolean client() { return client; }

    public ModContainer container(String modId) { return mods.get(modId).container(); }

    /** The entity renderers the client entries registered (empty without the client side). */
    public Map<EntityType<?>, EntityRendererProvider<?>> renderers() { return Collections.unmodifiableMap(renderers); }

    private void construct() {
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        List<Class<?>> entries = new ArrayList<>();
        for (Class<?> c : classesAnnotated(Mod.class)) {
            if (Arrays.asList(c.getAnnotation(Mod.class).dist()).contains(dist)) entries.add(c);
        }
        // Common entries (for both sides) first, then the client-only ones, as NeoForge orders them.
        entries.sort(Comparator.comparingInt(c -> c.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0));
        for (Class<?> c : entries) {
            String id = c.getAnnotation(Mod.class).value();
            LoadedMod mod = mods.computeIfAbsent(id, k -> new LoadedMod(new ModContainer(k), BusBuilder.builder().build(), new ArrayList<>()));
            mod.entries().add(instantiate(c, mod, dist));
        }
    }

    // NeoForge accepts any of IEventBus, ModContainer and Dist as constructor parameters.
    private static Object instantiate(Class<?> c, LoadedMod mod, Dist dist) {
        for (Constructor<?> k : c.getConstructors()) {
            Object[] args = new Object[k.getParameterCount()];
            boolean ok = true;
            for (int i = 0; i < args.length; i++) {
                Class<?> p = k.getParameterTypes()[i];
                if (p == IEventBus.class) args[i] = mod.modBus();
                else if (p == ModContainer.class) args[i] = mod.container();
                else if (p == Dist.class) args[i] = dist;
                else ok = false;
            }
            if (!ok) continue;
            try {
                return k.newInstance(args);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Mod entry " + c.getName() + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("Mod entry " + c.getName() + " has no public (ModContainer, IEventBus) constructor");
    }

    // For each registry in turn, every mod bus sees its RegisterEvent, as NeoForge fires them.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register() {
        Object[][] registries = {
            {Registries.BLOCK, BuiltInRegistries.BLOCK},
            {Registries.ITEM, BuiltInRegistries.ITEM},
            {Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE},
            {Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB},
            {NeoForgeRegistries.Keys.ATTACHMENT_TYPES, NeoForgeRegistries.ATTACHMENT_TYPES},
            {NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS},
        };
        for (Object[] r : registries) {
            for (LoadedMod mod : mods.values()) {
                mod.modBus().post(new RegisterEvent((ResourceKey) r[0], (Registry) r[1]));
            }
        }
    }

    /** Classes in the mod roots carrying the annotation (JEI and Jade find their plugins so too). */
    public static synchronized List<Class<?>> classesAnnotated(Class<? extends Annotation> annotation) {
        if (modClasses == null) modClasses = scan();
        List<Class<?>> out = new ArrayList<>();
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(annotation)) out.add(c);
        }
        return out;
    }

    private static List<Class<?>> scan() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        List<Class<?>> out = new ArrayList<>();
        for (String name : classNames(cl)) {
            try {
                out.add(Class.forName(name, false, cl));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that cannot link (e.g. an optional dependency missing) cannot be an entry.
            }
        }
        return out;
    }

    private static Set<String> classNames(ClassLoader cl) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> tomls = cl.getResources(MODS_TOML);
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    Path jar = Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                    try (JarFile jf = new JarFile(jar.toFile())) {
                        for (JarEntry e : Collections.list(jf.entries())) addClass(names, e.getName());
                    }
                } else {
                    Path root = Path.of(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.forEach(f -> addClass(names, root.relativize(f).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void addClass(Set<String> names, String entry) {
        if (!entry.endsWith(".class") || entry.endsWith("module-info.class") || entry.endsWith("package-info.class")) return;
        names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
    }
}

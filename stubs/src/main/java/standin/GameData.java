// Stand-in host: the data-pack reader (tags, enchantments, recipes, loot tables, global loot modifiers) and the data-driven registries.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads every data pack on the classpath (each folder or jar holding data/) and in world/datapacks/, as the game reads its
 * data packs at start: tags of the registries below, enchantments, smelting recipes, plain loot
 * tables and the global loot modifiers. Biomes and damage types are fixed here; their tags are data.
 */
public final class GameData {
    private static final Logger LOG = LoggerFactory.getLogger("GameData");

    private static final Registry<Biome> BIOMES = new Registry<>(Registries.BIOME, null);
    private static final Registry<DamageType> DAMAGE_TYPES = new Registry<>(Registries.DAMAGE_TYPE, null);
    private static volatile Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, null);
    private static volatile RecipeManager recipes = new RecipeManager(List.of());
    private static volatile Map<Identifier, LootTable> lootTables = Map.of();
    private static volatile List<IGlobalLootModifier> lootModifiers = List.of();

    static {
        // Only these five biomes are registered here, unlike the game's full biome registry, so a
        // biome tag naming any other biome logs an unknown entry, or drops it silently when the
        // entry is not required.
        for (ResourceKey<Biome> k : List.of(Biomes.PLAINS, Biomes.OCEAN, Biomes.DEEP_OCEAN, Biomes.NETHER_WASTES, Biomes.THE_END)) {
            BIOMES.register(k.identifier(), new Biome());
        }
        Map<ResourceKey<DamageType>, String> msgIds = new LinkedHashMap<>();
        msgIds.put(DamageTypes.IN_FIRE, "inFire");
        msgIds.put(DamageTypes.ON_FIRE, "onFire");
        msgIds.put(DamageTypes.LAVA, "lava");
        msgIds.put(DamageTypes.EXPLOSION, "explosion");
        msgIds.put(DamageTypes.MOB_ATTACK, "mob");
        msgIds.put(DamageTypes.GENERIC, "generic");
        // Likewise only these six damage types exist here, where the game has many more, and tags
        // naming the others resolve the same way.
        msgIds.forEach((k, msg) -> DAMAGE_TYPES.register(k.identifier(), new DamageType(msg)));
    }

    private static final RegistryAccess ACCESS = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            Object k = key;
            Registry<?> r = k == Registries.ENCHANTMENT ? enchantments : k == Registries.BIOME ? BIOMES
                    : k == Registries.DAMAGE_TYPE ? DAMAGE_TYPES : BuiltInRegistries.REGISTRY.getValue(key.identifier());
            return Optional.ofNullable((Registry<T>) r);
        }
    };

    private GameData() {}

    /** Built-in registries plus the data-driven ones (enchantments, biomes, damage types). */
    public static RegistryAccess registryAccess() {
        return ACCESS;
    }

    public static RecipeManager recipes() {
        return recipes;
    }

    /** (Re)reads every data pack; registration must have run (loot modifier types are looked up). */
    public static synchronized void load() {
        Map<String, List<JsonElement>> files = readDataFiles();
        Registry<Enchantment> ench = new Registry<>(Registries.ENCHANTMENT, null);
        forEach(files, "enchantment", (id, json) -> ench.register(id, enchantment(json.getAsJsonObject())));
        enchantments = ench;

        bindTags(BuiltInRegistries.BLOCK, "block", files);
        bindTags(BuiltInRegistries.ITEM, "item", files);
        bindTags(BuiltInRegistries.FLUID, "fluid", files);
        bindTags(BuiltInRegistries.ENTITY_TYPE, "entity_type", files);
        bindTags(ench, "enchantment", files);
        bindTags(DAMAGE_TYPES, "damage_type", files);
        bindTags(BIOMES, "worldgen/biome", files);

        List<RecipeHolder<?>> recipeList = new ArrayList<>();
        forEach(files, "recipe", (id, json) -> {
            JsonObject o = json.getAsJsonObject();
            // Only minecraft:smelting recipes are kept, and every other recipe type is passed over
            // without a warning, whereas the game loads all registered recipe types.
            if (!"minecraft:smelting".equals(o.get("type").getAsString())) return;
            ItemStack result = stack(o.get("result"));
            if (result.isEmpty()) throw new IllegalArgumentException("unknown result item");
            recipeList.add(new RecipeHolder<>(id, new SmeltingRecipe(new Ingredient(itemSet(o.get("ingredient"))), result)));
        });
        recipes = new RecipeManager(recipeList);

        Map<Identifier, LootTable> tables = new HashMap<>();
        forEach(files, "loot_table", (id, json) -> tables.put(id, lootTable(json.getAsJsonObject())));
        lootTables = Map.copyOf(tables);
        lootModifiers = lootModifiers(files);
        LOG.info("Data packs: {} enchantments, {} recipes, {} loot tables, {} global loot modifiers",
                ench.keySet().size(), recipeList.size(), tables.size(), lootModifiers.size());
    }

    /** The chest's loot: the table's own roll, then every global loot modifier whose conditions hold. */
    public static List<ItemStack> rollChest(ServerLevel level, Identifier table, RandomSource random) {
        LootContext ctx = new LootContext(level, random, table);
        LootTable t = lootTables.get(table);
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(t == null ? List.of() : t.getRandomItems(ctx));
        for (IGlobalLootModifier m : lootModifiers) loot = m.apply(loot, ctx);
        return loot;
    }

    /**
     * Vanilla's anvil for enchantments and names (no repairs): the right item's enchantments (stored
     * ones from a book) go onto a left item that supports them, as the game levels them up and prices
     * them; a typed name renames (1 level), an empty name removes a custom name; null keeps it.
     */
    public static AnvilUpdateEvent.AnvilResult vanillaAnvil(ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent.AnvilResult none = new AnvilUpdateEvent.AnvilResult(ItemStack.EMPTY, 0, 0);
        if (left.isEmpty()) return none;
        ItemStack out = left.copy();
        int cost = 0;
        if (!right.isEmpty()) {
            boolean book = right.is(Items.ENCHANTED_BOOK) && right.has(DataComponents.STORED_ENCHANTMENTS);
            if (!book && !right.is(left.getItem())) return none;
            DataComponentType<ItemEnchantments> target = out.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
            ItemEnchantments had = out.getOrDefault(target, ItemEnchantments.EMPTY);
            ItemEnchantments.Mutable merged = new ItemEnchantments.Mutable(had);
            boolean applied = false;
            boolean rejected = false;
            ItemEnchantments adding = right.getOrDefault(book ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            for (Map.Entry<Holder<Enchantment>, Integer> e : adding.entrySet()) {
                Enchantment ench = e.getKey().value();
                // No check for mutually exclusive enchantments is made here. Vanilla's anvil
                // refuses an enchantment that is exclusive with one already on the item and adds a
                // level of cost for each such clash.
                if (!ench.canEnchant(left) && !left.is(Items.ENCHANTED_BOOK)) {
                    rejected = true;
                    continue;
                }
                int have = had.getLevel(e.getKey());
                int level = Math.min(ench.getMaxLevel(), have == e.getValue() ? have + 1 : Math.max(have, e.getValue()));
                merged.set(e.getKey(), level);
                applied = true;
                cost += (book ? Math.max(1, ench.getAnvilCost() / 2) : ench.getAnvilCost()) * level;
            }
            if (rejected && !applied) return none;
            out.set(target, merged.toImmutable());
        }
        String current = out.has(DataComponents.CUSTOM_NAME) ? out.get(DataComponents.CUSTOM_NAME).getString() : null;
        if (name != null && !name.isBlank() && !name.equals(current)) {
            out.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            cost++;
        } else if (name != null && name.isBlank() && current != null) {
            out.set(DataComponents.CUSTOM_NAME, null);
            cost++;
        }
        // The cost gets no prior-work penalty added and has no too-expensive cap at 40 levels,
        // though vanilla's anvil applies both outside creative mode.
        return cost <= 0 ? none : new AnvilUpdateEvent.AnvilResult(out, cost, right.isEmpty() ? 0 : 1);
    }

    // ---- reading the files

    private interface FileReader {
        void read(Identifier id, JsonElement json);
    }

    /** data/<ns>/<kind>/<path>.json -> ns:path with its last (winning) version; a bad file is logged and skipped. */
    private static void forEach(Map<String, List<JsonElement>> files, String kind, FileReader reader) {
        files.forEach((path, versions) -> {
            Identifier id = idUnder(path, kind);
            if (id == null) return;
            try {
                reader.read(id, versions.get(versions.size() - 1));
            } catch (RuntimeException e) {
                LOG.warn("Skipping data file {}: {}", path, e.toString());
            }
        });
    }

    private static Identifier idUnder(String path, String kind) {
        String[] parts = path.split("/", 3);  // data, ns, rest
        if (parts.length < 3 || !parts[2].startsWith(kind + "/") || !parts[2].endsWith(".json")) return null;
        return Identifier.tryParse(parts[1] + ":" + parts[2].substring(kind.length() + 1, parts[2].length() - 5));
    }

    /** Every data/**.json of every classpath root, by path; one entry per root holding it, in classpath order. */
    private static Map<String, List<JsonElement>> readDataFiles() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isBlank()) roots.add(Path.of(entry).toAbsolutePath().normalize());
        }
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader() != null
                    ? Thread.currentThread().getContextClassLoader() : GameData.class.getClassLoader();
            for (Enumeration<URL> urls = cl.getResources("data"); urls.hasMoreElements(); ) {
                URL url = urls.nextElement();
                String s = url.toString();
                if (s.startsWith("jar:")) roots.add(Path.of(new URI(s.substring(4, s.indexOf("!/")))).toAbsolutePath().normalize());
                else if (s.startsWith("file:")) roots.add(Path.of(url.toURI()).getParent().toAbsolutePath().normalize());
            }
        } catch (IOException | URISyntaxException e) {
            LOG.warn("Could not list data roots: {}", e.toString());
        }
        // The world's own data packs (world/datapacks/<pack>/data/...) come last, so their tag entries add to the mods'.
        Path packs = FMLPaths.GAMEDIR.get().resolve("world/datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> dirs = Files.list(packs)) {
                dirs.sorted().forEach(roots::add);
            } catch (IOException e) {
                LOG.warn("Could not list {}: {}", packs, e.toString());
            }
        }
        Map<String, List<JsonElement>> files = new LinkedHashMap<>();
        for (Path root : roots) {
            try {
                // A data pack kept as a .zip file is neither a folder holding data/ nor a .jar, so
                // it is skipped here, while the game reads zipped packs as well.
                if (Files.isDirectory(root.resolve("data"))) {
                    try (Stream<Path> walk = Files.walk(root.resolve("data"))) {
                        for (Path p : walk.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            add(files, root.relativize(p).toString().replace(File.separatorChar, '/'), Files.newInputStream(p));
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.getName().startsWith("data/") && e.getName().endsWith(".json")) add(files, e.getName(), jar.getInputStream(e));
                        }
                    }
                }
            } catch (IOException e) {
                LOG.warn("Could not read data root {}: {}", root, e.toString());
            }
        }
        return files;
    }

    private static void add(Map<String, List<JsonElement>> files, String path, InputStream in) throws IOException {
        try (in) {
            files.computeIfAbsent(path, k -> new ArrayList<>()).add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            LOG.warn("Bad JSON in {}: {}", path, e.toString());
        }
    }

    // ---- tags

    /** Binds data/<ns>/tags/<dir>/<path>.json to the registry: later files add to earlier ones unless "replace". */
    private static <T> void bindTags(Registry<T> registry, String dir, Map<String, List<JsonElement>> files) {
        Map<Identifier, List<JsonElement>> raw = new LinkedHashMap<>();
        files.forEach((path, versions) -> {
            Identifier id = idUnder(path, "tags/" + dir);
            if (id == null) return;
            List<JsonElement> values = raw.computeIfAbsent(id, k -> new ArrayList<>());
            for (JsonElement v : versions) {
                JsonObject o = v.getAsJsonObject();
                if (o.has("replace") && o.get("replace").getAsBoolean()) values.clear();
                if (o.has("values")) o.getAsJsonArray("values").forEach(values::add);
            }
        });
        Map<Identifier, List<Holder<T>>> done = new HashMap<>();
        Map<TagKey<T>, List<Holder<T>>> bound = new HashMap<>();
        for (Identifier id : raw.keySet()) {
            bound.put(TagKey.create(registry.key(), id), resolve(registry, id, raw, done, new HashSet<>()));
        }
        registry.bindTags(bound);
    }

    private static <T> List<Holder<T>> resolve(Registry<T> registry, Identifier tag, Map<Identifier, List<JsonElement>> raw,
                                               Map<Identifier, List<Holder<T>>> done, Set<Identifier> visiting) {
        if (done.containsKey(tag)) return done.get(tag);
        if (!visiting.add(tag)) {
            LOG.warn("Tag #{} of {} refers to itself", tag, registry.key().identifier());
            return List.of();
        }
        Set<Holder<T>> out = new LinkedHashSet<>();
        for (JsonElement v : raw.get(tag)) {
            boolean required = !v.isJsonObject() || !v.getAsJsonObject().has("required") || v.getAsJsonObject().get("required").getAsBoolean();
            String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
            Identifier id = Identifier.tryParse(s.startsWith("#") ? s.substring(1) : s);
            if (s.startsWith("#") && id != null && raw.containsKey(id)) {
                out.addAll(resolve(registry, id, raw, done, visiting));
            } else {
                Optional<Holder.Reference<T>> h = id == null || s.startsWith("#") ? Optional.empty() : registry.get(ResourceKey.create(registry.key(), id));
                if (h.isPresent()) out.add(h.get());
                else if (required) LOG.warn("Tag #{} of {}: unknown entry {}", tag, registry.key().identifier(), s);
            }
        }
        List<Holder<T>> list = List.copyOf(out);
        done.put(tag, list);
        return list;
    }

    // ---- enchantments, recipes, loot

    private static Enchantment enchantment(JsonObject o) {
        return new Enchantment(itemSet(o.get("supported_items")),
                o.has("primary_items") ? Optional.of(itemSet(o.get("primary_items"))) : Optional.empty(),
                o.has("max_level") ? o.get("max_level").getAsInt() : 1, o.has("anvil_cost") ? o.get("anvil_cost").getAsInt() : 1);
    }

    /** "#tag" (followed as the tag is bound), "id", {"item": id}, {"tag": tag} or a list of ids. */
    private static HolderSet<Item> itemSet(JsonElement e) {
        if (e.isJsonObject() && e.getAsJsonObject().has("tag")) return itemSet(JsonParser.parseString("\"#" + e.getAsJsonObject().get("tag").getAsString() + "\""));
        if (e.isJsonObject()) return itemSet(e.getAsJsonObject().get("item"));
        if (e.isJsonPrimitive() && e.getAsString().startsWith("#")) {
            return HolderSet.tag(BuiltInRegistries.ITEM, TagKey.create(Registries.ITEM, Identifier.parse(e.getAsString().substring(1))));
        }
        List<Holder<Item>> items = new ArrayList<>();
        for (JsonElement one : e.isJsonArray() ? e.getAsJsonArray().asList() : List.of(e)) {
            Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(one.getAsString()))
                    .orElseThrow(() -> new IllegalArgumentException("unknown item " + one));
            items.add(BuiltInRegistries.ITEM.wrapAsHolder(item));
        }
        return HolderSet.direct(items);
    }

    /** {"id": item, "count": n} or a bare id; EMPTY for an unknown item. */
    private static ItemStack stack(JsonElement e) {
        JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
        String id = o == null ? e.getAsString() : (o.has("id") ? o.get("id") : o.get("item")).getAsString();
        Optional<Item> item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(id));
        return item.map(i -> new ItemStack(i, o != null && o.has("count") ? o.get("count").getAsInt() : 1)).orElse(ItemStack.EMPTY);
    }

    /** Pools of minecraft:item / minecraft:empty entries, rolls and set_count as a number or {min, max}. */
    private static LootTable lootTable(JsonObject o) {
        List<LootTable.Pool> pools = new ArrayList<>();
        for (JsonElement p : o.has("pools") ? o.getAsJsonArray("pools").asList() : List.<JsonElement>of()) {
            JsonObject pool = p.getAsJsonObject();
            List<LootTable.Entry> entries = new ArrayList<>();
            for (JsonElement en : pool.getAsJsonArray("entries")) {
                JsonObject entry = en.getAsJsonObject();
                String type = entry.get("type").getAsString();
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                if (type.equals("minecraft:empty")) {
                    entries.add(new LootTable.Entry(null, weight, 0, 0));
                    continue;
                }
                // Entry types other than item and empty, such as tags, nested tables and
                // alternatives, throw here, so forEach logs and skips the whole table, although
                // the game supports them.
                if (!type.equals("minecraft:item")) throw new IllegalArgumentException("unsupported entry type " + type);
                Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(entry.get("name").getAsString()))
                        .orElseThrow(() -> new IllegalArgumentException("unknown item " + entry.get("name")));
                int[] count = {1, 1};
                for (JsonElement f : entry.has("functions") ? entry.getAsJsonArray("functions").asList() : List.<JsonElement>of()) {
                    // Every function but set_count is ignored here, and so are entry conditions,
                    // where the game applies them.
                    if (f.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) count = range(f.getAsJsonObject().get("count"));
                }
                entries.add(new LootTable.Entry(item, weight, count[0], count[1]));
            }
            // Pool conditions and bonus_rolls are not read, unlike the game, which applies both.
            int[] rolls = range(pool.get("rolls"));
            pools.add(new LootTable.Pool(rolls[0], rolls[1], List.copyOf(entries)));
        }
        return new LootTable(List.copyOf(pools));
    }

    private static int[] range(JsonElement e) {
        if (e.isJsonPrimitive()) return new int[] {e.getAsInt(), e.getAsInt()};
        JsonObject o = e.getAsJsonObject();
        // Only the {min, max} shape is read, and each bound is cut to an int. A number provider of
        // another type, such as a constant with value or a binomial with n and p, has no min here,
        // so it throws and the table is skipped.
        return new int[] {(int) o.get("min").getAsFloat(), (int) o.get("max").getAsFloat()};
    }

    /** data/neoforge/loot_modifiers/global_loot_modifiers.json names them; each decoded with the codec of its type. */
    private static List<IGlobalLootModifier> lootModifiers(Map<String, List<JsonElement>> files) {
        List<String> names = new ArrayList<>();
        for (JsonElement v : files.getOrDefault("data/neoforge/loot_modifiers/global_loot_modifiers.json", List.of())) {
            JsonObject o = v.getAsJsonObject();
            if (o.has("replace") && o.get("replace").getAsBoolean()) names.clear();
            o.getAsJsonArray("entries").forEach(n -> {
                if (!names.contains(n.getAsString())) names.add(n.getAsString());
            });
        }
        List<IGlobalLootModifier> out = new ArrayList<>();
        for (String name : names) {
            Identifier id = Identifier.parse(name);
            List<JsonElement> file = files.get("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            if (file == null) {
                LOG.warn("Global loot modifier {} has no data file", id);
                continue;
            }
            JsonElement json = file.get(file.size() - 1);
            Identifier type = Identifier.tryParse(json.getAsJsonObject().get("type").getAsString());
            MapCodec<? extends IGlobalLootModifier> codec = type == null ? null : NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) {
                LOG.warn("Global loot modifier {}: unknown type {}", id, type);
                continue;
            }
            DataResult<? extends IGlobalLootModifier> m = codec.codec().parse(JsonOps.INSTANCE, json);
            if (m.isSuccess()) out.add(m.getOrThrow());
            else LOG.warn("Global loot modifier {}: {}", id, m.error().get());
        }
        return List.copyOf(out);
    }
}

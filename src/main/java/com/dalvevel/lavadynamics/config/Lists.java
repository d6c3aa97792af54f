/*
 * Turns the string lists in LDConfig into ready-to-query caches and answers game-time questions
 * from them without parsing. rebuild reads each config value once and builds the caches in local
 * collections. These are weighted block pools with optional "|weight" suffixes and "#" tag
 * entries, dimension identifier sets, namespace and effect-name sets, blacklisted blocks and tags,
 * a de-duplicated style order and biome matchers. Each finished result is then assigned to a
 * volatile static field. The accessors only read those fields, so a reader sees either the
 * previous or the new value of each field. Until a rebuild runs with a loaded spec, pools use
 * their fallback blocks and the sets and lists are empty.
 */
package com.dalvevel.lavadynamics.config;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.volcano.Style;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Flat caches for the configured lists: {@link #rebuild} resolves the
 * string-based config into parsed block pools, identifier sets, biome
 * matchers and compiled filters. Game-time lookups no longer parse anything.
 */
public final class Lists {

    /** A weighted pool entry: either a block or a block tag. */
    public record Weighted(Block block, TagKey<Block> tag, int weight) {
    }

    /**
     * Weighted random pool filled by pool(); total is kept equal to the sum of the weights in
     * entries, and a total of zero means every pick returns the fallback.
     */
    public static final class Pool {
        final List<Weighted> entries = new ArrayList<>();
        int total;
        /**
         * Block returned when the pool is empty, when a picked tag has no members, or when the
         * walk over entries finds nothing.
         */
        final Block fallback;

        Pool(Block fallback) {
            this.fallback = fallback;
        }

        public boolean isEmpty() {
            return total <= 0;
        }

        /**
         * Draws a roll below total and subtracts weights in order until it goes negative. With
         * stone|3 and a tag|1, total is 4: roll 2 gives 2-3=-1 and picks stone; roll 3 gives 0
         * after stone, then 0-1=-1 and picks the tag.
         */
        public BlockState pick(RandomSource random) {
            if (total <= 0) {
                return fallback.defaultBlockState();
            }
            int roll = random.nextInt(total);
            for (Weighted w : entries) {
                roll -= w.weight();
                if (roll < 0) {
                    if (w.block() != null) {
                        return w.block().defaultBlockState();
                    }
                    // Tag entry: pick a random member of the tag.
                    List<Holder<Block>> holders = new ArrayList<>();
                    // Tag members are listed again on every pick, so the result follows the tag
                    // contents currently bound in the registry.
                    BuiltInRegistries.BLOCK.getTagOrEmpty(w.tag()).forEach(holders::add);
                    if (holders.isEmpty()) {
                        return fallback.defaultBlockState();
                    }
                    return holders.get(random.nextInt(holders.size())).value().defaultBlockState();
                }
            }
            // Unreachable while total equals the sum of the entry weights, because roll is always
            // below that sum.
            return fallback.defaultBlockState();
        }
    }

    /** Compiled id/tag biome matcher for set-style (namespace/path) lists. */
    public record Matcher(Set<Identifier> ids, List<String> tags) {

    }

    /**
     * Defaults used before the first rebuild with a loaded spec: single-fallback pools with a
     * total of 0.
     */
    private static volatile Pool rock = new Pool(Blocks.STONE);
    private static volatile Pool vent = new Pool(Blocks.MAGMA_BLOCK);
    private static volatile Pool ores = new Pool(Blocks.COAL_ORE);

    private static volatile Set<Identifier> validDims = Set.of();
    private static volatile Set<Identifier> smeltDims = Set.of();
    private static volatile Set<Identifier> netherDims = Set.of();
    private static volatile Set<String> ignoreMods = Set.of();
    private static volatile Set<String> blockedEffects = Set.of();
    private static volatile Set<Block> blacklistBlocks = Set.of();
    private static volatile List<TagKey<Block>> blacklistTags = List.of();
    // The configured style order, de-duplicated, with invalid entries dropped.
    private static volatile List<Style> styleOrder = List.of();
    // Last warnings emitted about structureFallbackOrder, so a rebuild only
    // re-logs them when they changed.
    private static String lastStyleWarnings = "";
    /**
     * Mixes TagKey and ResourceKey entries; matches() tells them apart with instanceof.
     */
    private static volatile List<Object> ocean = List.of(); // TagKey<Biome> or ResourceKey<Biome>

    private Lists() {
    }

    /** Parse the config into the flat caches. */
    public static void rebuild() {
        // An unloaded spec leaves every cache at its previous value.
        if (!LDConfig.SPEC.isLoaded()) {
            return;
        }
        rock = pool("structureRockBlocks", LDConfig.ROCK_BLOCKS.get(), Blocks.STONE);
        vent = pool("ventAndCalderaBlocks", LDConfig.VENT_BLOCKS.get(), Blocks.MAGMA_BLOCK);
        ores = pool("randomOreBlocks", LDConfig.ORES.get(), Blocks.COAL_ORE);
        validDims = ids(LDConfig.VALID_DIMS.get());
        smeltDims = ids(LDConfig.SMELT_DIMS.get());
        netherDims = ids(LDConfig.HARD_NETHER_DIMS.get());
        Set<String> mods = new HashSet<>();
        // Blank entries are skipped; smeltBlocked compares the trimmed names against block-id
        // namespaces.
        for (String s : LDConfig.IGNORE_MODS.get()) {
            if (!s.isBlank()) {
                mods.add(s.trim());
            }
        }
        ignoreMods = Set.copyOf(mods);
        Set<String> fx = new HashSet<>();
        for (String s : LDConfig.BLACKLIST_EFFECTS.get()) {
            if (!s.isBlank()) {
                // Names are normalised, so " LavaDynamics:Ash " becomes "ash". effectAllowed does
                // not normalise its argument, so callers must pass the lower-case name without the
                // prefix.
                fx.add(s.trim().toLowerCase(Locale.ROOT).replace("lavadynamics:", ""));
            }
        }
        blockedEffects = Set.copyOf(fx);
        Set<Block> bl = new HashSet<>();
        List<TagKey<Block>> bt = new ArrayList<>();
        for (String s : LDConfig.BLACKLISTED_BLOCKS.get()) {
            String t = s.trim();
            if (t.isEmpty()) {
                continue;
            }
            // A leading "#" marks a block tag. Unparsable ids and unknown blocks are dropped here
            // without a warning, unlike in pool().
            if (t.startsWith("#")) {
                Identifier id = Identifier.tryParse(t.substring(1));
                if (id != null) {
                    bt.add(TagKey.create(Registries.BLOCK, id));
                }
            } else {
                Identifier id = Identifier.tryParse(t);
                if (id != null) {
                    BuiltInRegistries.BLOCK.getOptional(id).ifPresent(bl::add);
                }
            }
        }
        blacklistBlocks = Set.copyOf(bl);
        blacklistTags = List.copyOf(bt);
        List<Style> order = new ArrayList<>();
        List<String> warnings = new ArrayList<>();
        // Null and blank entries are skipped silently. Other entries either add a style or add a
        // warning, and the first occurrence of a style fixes its position.
        for (String raw : LDConfig.STYLE_FALLBACK.get()) {
            if (raw == null || raw.isBlank()) {
                continue;
            }
            Style st = Style.byName(raw);
            if (st == null) {
                warnings.add("Ignoring structureFallbackOrder entry '" + raw.trim()
                        + "': not a style (use cone, ocean, ridge, gash or spike)");
            } else if (order.contains(st)) {
                // Keep the first occurrence of a repeated style.
                warnings.add("Ignoring repeated structureFallbackOrder entry '" + raw.trim() + "'");
            } else {
                order.add(st);
            }
        }
        // Warn only when the warnings changed, so repeated rebuilds don't
        // re-announce the same misconfiguration every time.
        String key = String.join("\n", warnings);
        // lastStyleWarnings starts empty, so a rebuild with no warnings logs nothing.
        if (!key.equals(lastStyleWarnings)) {
            lastStyleWarnings = key;
            for (String w : warnings) {
                LavaDynamics.LOG.warn(w);
            }
        }
        styleOrder = List.copyOf(order);
        ocean = biomeMatchers(LDConfig.OCEAN_BIOMES.get());
    }

    /**
     * Parses entries of the form "id|weight" or "#tag|weight" and defaults the weight to 1. A bad
     * weight, a bad tag, or an unknown block or air logs a warning and drops the entry. A weight
     * of zero drops the entry silently.
     */
    private static Pool pool(String key, List<? extends String> raw, Block fallback) {
        Pool p = new Pool(fallback);
        for (String s : raw) {
            String t = s.trim();
            if (t.isEmpty()) {
                continue;
            }
            int weight = 1;
            // The last bar is used, so "minecraft:basalt|3" gives weight 3 and id
            // "minecraft:basalt".
            int bar = t.lastIndexOf('|');
            if (bar >= 0) {
                try {
                    // Negative weights clamp to 0 and the entry is then skipped at the weight
                    // check, so they never reduce total.
                    weight = Math.max(0, Integer.parseInt(t.substring(bar + 1).trim()));
                } catch (NumberFormatException e) {
                    LavaDynamics.LOG.warn("{}: bad weight in '{}'", key, t);
                    continue;
                }
                t = t.substring(0, bar).trim();
            }
            if (weight == 0) {
                continue;
            }
            if (t.startsWith("#")) {
                Identifier id = Identifier.tryParse(t.substring(1));
                if (id == null) {
                    LavaDynamics.LOG.warn("{}: bad tag '{}'", key, t);
                    continue;
                }
                p.entries.add(new Weighted(null, TagKey.create(Registries.BLOCK, id), weight));
            } else {
                Identifier id = Identifier.tryParse(t);
                Optional<Block> block = id == null ? Optional.empty() : BuiltInRegistries.BLOCK.getOptional(id);
                if (block.isEmpty() || block.get() == Blocks.AIR) {
                    LavaDynamics.LOG.warn("{}: unknown block '{}' ignored", key, t);
                    continue;
                }
                p.entries.add(new Weighted(block.get(), null, weight));
            }
            // Only accepted entries add to total, which keeps total equal to the sum of weights
            // that pick() walks.
            p.total += weight;
        }
        return p;
    }

    private static Set<Identifier> ids(List<? extends String> raw) {
        Set<Identifier> out = new HashSet<>();
        for (String s : raw) {
            Identifier id = Identifier.tryParse(s.trim());
            // Blank strings are excluded even when tryParse accepts them.
            if (id != null && !s.isBlank()) {
                out.add(id);
            }
        }
        return Set.copyOf(out);
    }

    /**
     * A leading "#" produces a biome TagKey and anything else a biome ResourceKey. Blank and
     * unparsable entries are dropped without a warning.
     */
    private static List<Object> biomeMatchers(List<? extends String> raw) {
        List<Object> out = new ArrayList<>();
        for (String s : raw) {
            String t = s.trim();
            if (t.isEmpty()) {
                continue;
            }
            boolean tag = t.startsWith("#");
            Identifier id = Identifier.tryParse(tag ? t.substring(1) : t);
            if (id == null) {
                continue;
            }
            out.add(tag ? TagKey.create(Registries.BIOME, id) : ResourceKey.create(Registries.BIOME, id));
        }
        return List.copyOf(out);
    }

    /**
     * The unchecked casts hold because biomeMatchers only adds keys created for Registries.BIOME.
     */
    @SuppressWarnings("unchecked")
    private static boolean matches(List<Object> matchers, Holder<Biome> biome) {
        for (Object m : matchers) {
            if (m instanceof TagKey<?> t && biome.is((TagKey<Biome>) t)) {
                return true;
            }
            if (m instanceof ResourceKey<?> k && biome.is((ResourceKey<Biome>) k)) {
                return true;
            }
        }
        return false;
    }

    // --- accessors ---

    public static Pool rock() {
        return rock;
    }

    public static Pool vent() {
        return vent;
    }

    public static Pool ores() {
        return ores;
    }

    public static boolean volcanoDim(Level level) {
        return validDims.contains(level.dimension().identifier());
    }

    public static boolean smeltDim(Level level) {
        return smeltDims.contains(level.dimension().identifier());
    }

    public static boolean netherDim(Level level) {
        return netherDims.contains(level.dimension().identifier());
    }

    public static boolean effectAllowed(String name) {
        return !blockedEffects.contains(name);
    }

    /**
     * The style fallback order with duplicates and invalid names removed. An
     * empty list is returned as-is.
     */
    public static List<Style> styleFallbackOrder() {
        return styleOrder;
    }

    public static boolean isOcean(Holder<Biome> b) {
        return matches(ocean, b);
    }

    /**
     * Checks explicit blocks first, then blacklisted tags, then whether the block's namespace is
     * in ignoreMods; the first match blocks smelting.
     */
    public static boolean smeltBlocked(BlockState state) {
        Block block = state.getBlock();
        if (blacklistBlocks.contains(block)) {
            return true;
        }
        for (TagKey<Block> t : blacklistTags) {
            if (state.is(t)) {
                return true;
            }
        }
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return ignoreMods.contains(id.getNamespace());
    }
}

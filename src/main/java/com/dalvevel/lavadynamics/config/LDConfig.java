/*
 * Declares the mod's tunable settings on one NeoForge ModConfigSpec and keeps a parallel registry
 * of them so they can be edited as text. The static initializer walks the sections in order. For
 * each one it pushes the section on the shared builder, defines its values through the bool,
 * integer, number, enumVal and stringList helpers, and pops the section again; at the end it
 * builds SPEC. Each helper defines a value with its help text and translation key and also appends
 * an Entry to ENTRIES, so the registry follows definition order. entries and entry expose that
 * registry, and parseValue with parseListInput turns typed text into a value of the entry's kind,
 * checked against the range stored in the spec.
 */
package com.dalvevel.lavadynamics.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Central config, built on ModConfigSpec.
 * Every value has a comment, a range where numeric, and grouped sections.
 */
public final class LDConfig {
    /**
     * Only static members exist here, so the class is never instantiated.
     */
    private LDConfig() {}

    /** Longest string accepted as a single list entry. */
    public static final int MAX_ENTRY_LENGTH = 256;

    /**
     * One constant per definition helper. parseValue switches on it to choose how input text is
     * read, so a new helper needs a new constant and a new case there.
     */
    public enum Kind { BOOL, INT, DOUBLE, ENUM, STRING_LIST }

    /** One registered config value: its key, kind, spec value and, for lists, the default. */
    public record Entry(String key, Kind kind, ModConfigSpec.ConfigValue<?> value,
            List<String> listDefault) {}

    /**
     * Constant names are lowercase, so they match the text written in the config file. parseValue
     * still accepts any case, so "LARGE" resolves to large.
     */
    public enum ShaftSize { small, medium, large, random }

    /** How the volcano body is placed: molten layers with flowing skin lava, or
     *  finished blocks dropped in quietly with no lava face. */
    public enum BuildStyle { molten, solid, auto }

    /**
     * Shared by every helper and by section. It is initialized here, above the static block,
     * because static initializers run in textual order; if it were declared below the block, the
     * helpers would see null.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Appended to in definition order by each helper during class initialization. Afterwards it is
     * only read, by entries and entry.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    // Default list values.
    public static final List<String> DEF_DIMS = List.of("minecraft:overworld");
    public static final List<String> DEF_OCEAN = List.of("#minecraft:is_ocean");

    /**
     * Entries use the block_id|weight form. These weights add up to 100 (30+20+14+12+10+8+4+2), so
     * each one reads as a percent share, for example stone 30%.
     */
    public static final List<String> DEF_ROCK = List.of(
            "minecraft:stone|30", "minecraft:basalt|20", "minecraft:blackstone|14",
            "minecraft:tuff|12", "minecraft:andesite|10", "minecraft:cobblestone|8",
            "minecraft:smooth_basalt|4", "minecraft:magma_block|2");
    /**
     * Weights add up to 12, so magma_block takes 5 of every 12 draws and smooth_basalt 1 of 12.
     */
    public static final List<String> DEF_VENT = List.of(
            "minecraft:magma_block|5", "minecraft:blackstone|3",
            "minecraft:basalt|3", "minecraft:smooth_basalt|1");
    /**
     * Weights add up to 35, so coal_ore is 15/35 of the ore picks and diamond_ore 1/35.
     */
    public static final List<String> DEF_ORES = List.of(
            "minecraft:coal_ore|15", "minecraft:iron_ore|4", "minecraft:copper_ore|4",
            "minecraft:gold_ore|3", "minecraft:nether_quartz_ore|2", "minecraft:lapis_ore|2",
            "minecraft:redstone_ore|3", "minecraft:diamond_ore|1", "minecraft:emerald_ore|1");
    /**
     * Default for lavaSmeltingDimensions. The Nether is absent, so lava smelting is off there
     * unless a user adds it.
     */
    public static final List<String> DEF_SMELT_DIMS =
            List.of("minecraft:overworld", "minecraft:the_end");
    /**
     * Default for neverSmeltModIds; entries are mod ids, not block ids.
     */
    public static final List<String> DEF_IGNORE_MODS = List.of("biomesoplenty");
    /**
     * Default for harderNetherDimensions.
     */
    public static final List<String> DEF_NETHER = List.of("minecraft:the_nether");

    /**
     * Opens a named group: keys defined next are nested under this key until the matching
     * BUILDER.pop(). The section also gets its own translation key, with ".section." in it, so it
     * cannot clash with a value key of the same name.
     */
    private static void section(String key) {
        BUILDER.translation("lavadynamics.configuration.section." + key).push(key);
    }

    /**
     * Translation key for a single value, for example "debugLogging" becomes
     * "lavadynamics.configuration.debugLogging".
     */
    private static String tr(String key) {
        return "lavadynamics.configuration." + key;
    }

    /**
     * Key general.debugLogging, default false.
     */
    public static final ModConfigSpec.BooleanValue DEBUG;

    /**
     * Key naturalVolcanoesEnabled. Only natural starts depend on it; the command, orb and wand
     * paths are described as unaffected.
     */
    public static final ModConfigSpec.BooleanValue VOLCANOES_ENABLED;

    /**
     * Key naturalVolcanoDimensions: a list of namespace:path dimension ids.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> VALID_DIMS;

    /**
     * Key eruptionChancePercent, a percent from 0.0 to 100.0 rather than a fraction; the default
     * 4.0 means 4 in 100 checks.
     */
    public static final ModConfigSpec.DoubleValue CHANCE;

    /**
     * Key checksPerChunk, 1 to 1000.
     */
    public static final ModConfigSpec.IntValue MAX_CHECKS;

    /**
     * Key ticksBetweenChunkChecks. The upper bound of 1728000 ticks is 86400 seconds at 20 ticks
     * per second, one full day.
     */
    public static final ModConfigSpec.IntValue CHECK_INTERVAL;

    /**
     * Key chunksCheckedPerTick, 1 to 256, counted per dimension.
     */
    public static final ModConfigSpec.IntValue CHUNKS_PER_TICK;

    /**
     * Key maxEruptionsAtOnce, 1 to 16, counted per dimension.
     */
    public static final ModConfigSpec.IntValue MAX_ACTIVE;

    /**
     * Key lavaPocketLowestY, any Y from -2048 to 2048, default -29.
     */
    public static final ModConfigSpec.IntValue POCKET_MIN_Y;

    /**
     * Key lavaPocketHighestY, same bounds as the lowest Y, default -9.
     */
    public static final ModConfigSpec.IntValue POCKET_MAX_Y;

    /**
     * Key lavaPocketMinSources, 1 to 64. The 5x3x5 search box holds 75 blocks, so even the largest
     * setting fits inside it.
     */
    public static final ModConfigSpec.IntValue MIN_POCKET;

    /**
     * Key protectBlockEntityChunks. Each spawn method can override it with the per-method flags in
     * the destruction section.
     */
    public static final ModConfigSpec.BooleanValue PROTECT_CHUNKS;

    /**
     * Key blockEntityProtectionRadiusChunks. A radius r covers (2r+1) squared chunks, so 1 gives 9
     * and the maximum 8 gives 17x17 = 289.
     */
    public static final ModConfigSpec.IntValue PROTECT_RADIUS;

    /**
     * Key allowVolcanoesNearSpawn. true permits volcanoes near spawn, and SPAWN_DISTANCE is only
     * used while it is false.
     */
    public static final ModConfigSpec.BooleanValue SPAWN_CHUNKS;

    /**
     * Key spawnSafeDistance, in blocks, 0 to 100000.
     */
    public static final ModConfigSpec.IntValue SPAWN_DISTANCE;

    /**
     * Key postponeWhilePlayerWithin, in blocks, 0 to 10000; 0 disables the wait.
     */
    public static final ModConfigSpec.IntValue PLAYER_DISTANCE;

    /**
     * Key minChunksBetweenVolcanoes, measured in chunks, not blocks.
     */
    public static final ModConfigSpec.IntValue VOLCANO_DISTANCE;

    /**
     * Key disasterMode. When true it overrides the spawn, player, spacing and block-entity rules
     * for natural eruptions.
     */
    public static final ModConfigSpec.BooleanValue DISASTER;

    /**
     * Key naturalIgnoresBlockEntities; the destruction flags below are one per spawn method.
     */
    public static final ModConfigSpec.BooleanValue NATURAL_IGNORES_BE;

    /**
     * Key commandIgnoresBlockEntities.
     */
    public static final ModConfigSpec.BooleanValue COMMAND_IGNORES_BE;

    /**
     * Key wandIgnoresBlockEntities.
     */
    public static final ModConfigSpec.BooleanValue WAND_IGNORES_BE;

    /**
     * Key orbIgnoresBlockEntities.
     */
    public static final ModConfigSpec.BooleanValue ORB_IGNORES_BE;

    /**
     * Key structureFallbackOrder. Its empty default chooses weighted picking; any entries switch
     * to ordered rolls against the *_FALLBACK percentages.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> STYLE_FALLBACK;

    /**
     * Key coneSpawnWeight, 0 to 1000. Weights are relative: 80 beside a gash weight of 8 makes a
     * cone ten times as likely when both fit.
     */
    public static final ModConfigSpec.IntValue CONE_WEIGHT;

    /**
     * Key coneFallbackChancePercent; read only when structureFallbackOrder has entries.
     */
    public static final ModConfigSpec.DoubleValue CONE_FALLBACK;

    /**
     * Key coneOrbWandWeight. Orb and wand starts use this separate set of weights, all defaulting
     * to 10, so every style starts out equally likely there.
     */
    public static final ModConfigSpec.IntValue ORB_WEIGHT_CONE;

    /**
     * Key oceanSpawnWeight; only used at underwater spots.
     */
    public static final ModConfigSpec.IntValue OCEAN_WEIGHT;

    /**
     * Key oceanFallbackChancePercent.
     */
    public static final ModConfigSpec.DoubleValue OCEAN_FALLBACK;

    /**
     * Key oceanOrbWandWeight.
     */
    public static final ModConfigSpec.IntValue ORB_WEIGHT_OCEAN;

    /**
     * Key oceanBiomes; entries may be biome ids or #tags.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> OCEAN_BIOMES;

    /**
     * Key ridgeSpawnWeight, default 4.
     */
    public static final ModConfigSpec.IntValue RIDGE_WEIGHT;

    /**
     * Key ridgeFallbackChancePercent.
     */
    public static final ModConfigSpec.DoubleValue RIDGE_FALLBACK;

    /**
     * Key ridgeOrbWandWeight.
     */
    public static final ModConfigSpec.IntValue ORB_WEIGHT_RIDGE;

    /**
     * Key ridgeConeCountMin. Bounds of 3 to 5 give a minimum and maximum that share a range.
     */
    public static final ModConfigSpec.IntValue RIDGE_VENT_MIN;

    /**
     * Key ridgeConeCountMax, also 3 to 5.
     */
    public static final ModConfigSpec.IntValue RIDGE_VENT_MAX;

    /**
     * Key gashSpawnWeight, default 8.
     */
    public static final ModConfigSpec.IntValue GASH_WEIGHT;

    /**
     * Key gashFallbackChancePercent.
     */
    public static final ModConfigSpec.DoubleValue GASH_FALLBACK;

    /**
     * Key gashOrbWandWeight.
     */
    public static final ModConfigSpec.IntValue ORB_WEIGHT_GASH;

    /**
     * Key gashMinLength, 5 to 128 blocks.
     */
    public static final ModConfigSpec.IntValue GASH_LENGTH_MIN;

    /**
     * Key gashMaxLength, 5 to 128 blocks.
     */
    public static final ModConfigSpec.IntValue GASH_LENGTH_MAX;

    /**
     * Key gashWidth, 1 to 8 blocks.
     */
    public static final ModConfigSpec.IntValue GASH_WIDTH;

    /**
     * Key gashDepth, 2 to 16 blocks.
     */
    public static final ModConfigSpec.IntValue GASH_DEPTH;

    /**
     * Key gashSmokeDurationTicks; 0 turns the smoke off, and the maximum 6000 ticks is 5 minutes.
     */
    public static final ModConfigSpec.IntValue GASH_SMOKE_TICKS;

    /**
     * Key spikeSpawnWeight, default 8.
     */
    public static final ModConfigSpec.IntValue SPIKE_WEIGHT;

    /**
     * Key spikeFallbackChancePercent.
     */
    public static final ModConfigSpec.DoubleValue SPIKE_FALLBACK;

    /**
     * Key spikeOrbWandWeight.
     */
    public static final ModConfigSpec.IntValue ORB_WEIGHT_SPIKE;

    /**
     * Key spikeMinHeight, 4 to 64 blocks.
     */
    public static final ModConfigSpec.IntValue SPIKE_HEIGHT_MIN;

    /**
     * Key spikeMaxHeight, 4 to 96 blocks.
     */
    public static final ModConfigSpec.IntValue SPIKE_HEIGHT_MAX;

    /**
     * Key blastsBreakBlocks. It is used for gash and spike blasts; cone blow-offs use
     * EXPLOSION_BREAKS.
     */
    public static final ModConfigSpec.BooleanValue FAILED_BREAKS;

    /**
     * Key blastCount, 1 to 16, so at least one blast is always configured.
     */
    public static final ModConfigSpec.IntValue FAILED_EXPLOSIONS;

    /**
     * Key blastPower, 0.5 to 10.0, on the same scale where TNT is 4.
     */
    public static final ModConfigSpec.DoubleValue FAILED_POWER;

    /**
     * Key coneMinHeight, 3 to 200 blocks.
     */
    public static final ModConfigSpec.IntValue HEIGHT_MIN;

    /**
     * Key coneMaxHeight, 4 to 256 blocks.
     */
    public static final ModConfigSpec.IntValue HEIGHT_MAX;

    /**
     * Key largestVolcanoRadius, 8 to 128. At the default 30, a ridge line stays within 60 blocks.
     */
    public static final ModConfigSpec.IntValue MAX_RADIUS;

    /**
     * Key giantConeMinHeight, 20 to 300.
     */
    public static final ModConfigSpec.IntValue GIANT_HEIGHT_MIN;

    /**
     * Key giantConeMaxHeight, 30 to 320.
     */
    public static final ModConfigSpec.IntValue GIANT_HEIGHT_MAX;

    /**
     * Key shapeVariance, a fraction from 0.0 to 1.0, not a percent.
     */
    public static final ModConfigSpec.DoubleValue VARIANCE;

    /**
     * Key calderaMinRadius, 2 to 20.
     */
    public static final ModConfigSpec.IntValue CALDERA_MIN;

    /**
     * Key calderaMaxRadius, 2 to 20.
     */
    public static final ModConfigSpec.IntValue CALDERA_MAX;

    /**
     * Key rimNotches, 0 to 8; 0 keeps the rim whole.
     */
    public static final ModConfigSpec.IntValue OVERFLOW_NOTCHES;

    /**
     * Key summitClearanceMin, 0 to 64; both clearance keys default to 0.
     */
    public static final ModConfigSpec.IntValue OVERSHOOT_MIN;

    /**
     * Key summitClearanceMax, 0 to 64.
     */
    public static final ModConfigSpec.IntValue OVERSHOOT_MAX;

    /**
     * Key magmaCoreWidth, one of the ShaftSize constants, default large.
     */
    public static final ModConfigSpec.EnumValue<ShaftSize> SHAFT_SIZE;

    /**
     * Key plumeRadiusMin, 1 to 6.
     */
    public static final ModConfigSpec.IntValue PLUME_WIDTH_MIN;

    /**
     * Key plumeRadiusMax, 1 to 8.
     */
    public static final ModConfigSpec.IntValue PLUME_WIDTH_MAX;

    /**
     * Key magmaRiseIntervalTicks, 1 to 200. At the default 3, a core climbing 30 blocks takes 90
     * ticks, 4.5 seconds.
     */
    public static final ModConfigSpec.IntValue RISE_INTERVAL;

    /**
     * Key buildBlocksPerTick, 16 to 65536: a per-volcano work budget counting both blocks
     * inspected and blocks placed.
     */
    public static final ModConfigSpec.IntValue BLOCKS_PER_TICK;

    /**
     * Key blowOffExplosionPower, 0 to 64; 0 turns the blast off.
     */
    public static final ModConfigSpec.IntValue CRATER_SIZE;

    /**
     * Key blowOffStartsFires.
     */
    public static final ModConfigSpec.BooleanValue INITIAL_FIRE;

    /**
     * Key blowOffBreaksTerrain, default false.
     */
    public static final ModConfigSpec.BooleanValue EXPLOSION_BREAKS;

    /**
     * Key volcanicBombCount, 0 to 64.
     */
    public static final ModConfigSpec.IntValue BOMBS;

    /**
     * Key structureRockBlocks, a list of block_id|weight strings.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ROCK_BLOCKS;

    /**
     * Key ventAndCalderaBlocks, a list of block_id|weight strings.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> VENT_BLOCKS;

    /**
     * Key coverSlopesWithBiomeSurface.
     */
    public static final ModConfigSpec.BooleanValue USE_BIOME;

    /**
     * Key biomeSurfaceThickness, 0 to 64 blocks.
     */
    public static final ModConfigSpec.IntValue FILLER_SIZE;

    /**
     * Key bareRockRadiusAroundVent, 0 to 128 blocks.
     */
    public static final ModConfigSpec.IntValue BIOME_START;

    /**
     * Key randomOreChancePer1000, out of 1000 rather than 100; the default 8 is 0.8 percent of
     * body blocks.
     */
    public static final ModConfigSpec.IntValue ORE_CHANCE;

    /**
     * Key randomOreBlocks; entries may be block_id|weight or #block_tag|weight.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ORES;

    /**
     * Key carryPlumeOres.
     */
    public static final ModConfigSpec.BooleanValue ORE_CARRY;

    /**
     * Key carriedOreMultiplier, 0.0 to 8.0; 0.0 brings back no carried ores.
     */
    public static final ModConfigSpec.DoubleValue ORE_CARRY_MULT;

    /**
     * Key buildMode, one of the BuildStyle constants, default auto.
     */
    public static final ModConfigSpec.EnumValue<BuildStyle> BUILD_STYLE;

    /**
     * Key lavaCoolDelayMinTicks, 1 to 400.
     */
    public static final ModConfigSpec.IntValue COOL_DELAY_MIN;

    /**
     * Key lavaCoolDelayMaxTicks, 1 to 800.
     */
    public static final ModConfigSpec.IntValue COOL_DELAY_MAX;

    /**
     * Key lavaSkinThickness, 1 to 4 blocks.
     */
    public static final ModConfigSpec.IntValue LAVA_FACE_THICKNESS;

    /**
     * Key lavaFlowCoolDistance, 1 to 32 blocks.
     */
    public static final ModConfigSpec.IntValue LAVA_FLOW_DISTANCE;

    /**
     * Key lavaCooledPerTick, 1 to 1024, counted per dimension.
     */
    public static final ModConfigSpec.IntValue COOL_PER_TICK;

    /**
     * Key autoModeMaxTickMs. Despite the name, the value is milliseconds per tick, not ticks per
     * second: 50 ms matches 20 TPS, so the default 45 switches to solid slightly before the server
     * drops below 20 TPS.
     */
    public static final ModConfigSpec.DoubleValue AUTO_TPS_THRESHOLD;

    /**
     * Key risingCoreEffects; sound and particles only.
     */
    public static final ModConfigSpec.BooleanValue RISING_EFFECTS;

    /**
     * Key risingBoomEveryBlocks, 1 to 32.
     */
    public static final ModConfigSpec.IntValue RISING_BOOM_EVERY;

    /**
     * Key risingEffectBurstsPerTick, 1 to 64. It is a shared cap across all eruptions, not a
     * per-eruption limit.
     */
    public static final ModConfigSpec.IntValue RISING_EFFECTS_PER_TICK;

    /**
     * Key laterActivityEnabled.
     */
    public static final ModConfigSpec.BooleanValue POSTGEN;

    /**
     * Key laterActivityCooldownTicks, 20 to 1728000, the same bounds as the chunk-check interval.
     */
    public static final ModConfigSpec.IntValue POSTGEN_COOLDOWN;

    /**
     * Key laterActivityChancePercent, 0.0 to 100.0.
     */
    public static final ModConfigSpec.DoubleValue POSTGEN_CHANCE;

    /**
     * Key disabledLaterActivity; entries are activity names such as rumble or erupt.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_EFFECTS;

    /**
     * Key vulcanizationEnabled. When false, both the orb and the wand do nothing.
     */
    public static final ModConfigSpec.BooleanValue VULCANIZATION;

    /**
     * Key orbWandSpawnAnywhere. When true it takes precedence over ORB_IGNORES and WAND_IGNORES.
     */
    public static final ModConfigSpec.BooleanValue ORB_WAND_SPAWN_ANYWHERE;

    /**
     * Key orbIgnoresProtection; read only while orbWandSpawnAnywhere is false.
     */
    public static final ModConfigSpec.BooleanValue ORB_IGNORES;

    /**
     * Key wandIgnoresProtection; read only while orbWandSpawnAnywhere is false.
     */
    public static final ModConfigSpec.BooleanValue WAND_IGNORES;

    /**
     * Key wandRangeBlocks, 8 to 256.
     */
    public static final ModConfigSpec.IntValue WAND_RANGE;

    /**
     * Key wandCooldownTicks, 0 to 72000. The maximum is one hour at 20 ticks per second, and 0
     * removes the cooldown.
     */
    public static final ModConfigSpec.IntValue WAND_COOLDOWN;

    /**
     * Key wandAggroRadiusBlocks, 0 to 128.
     */
    public static final ModConfigSpec.IntValue WAND_AGGRO_RADIUS;

    /**
     * Key wandAggroDurationTicks, 20 to 12000; the default 600 is 30 seconds.
     */
    public static final ModConfigSpec.IntValue WAND_AGGRO_TICKS;

    /**
     * Key wandPeacefulMobDamage, 0.0 to 20.0 health points; 2.0 is one heart.
     */
    public static final ModConfigSpec.DoubleValue WAND_PASSIVE_DAMAGE;

    /**
     * Key dungeonBookChancePercent.
     */
    public static final ModConfigSpec.DoubleValue DUNGEON_BOOK_CHANCE;

    /**
     * Key anvilBookXpCost, 1 to 50 levels.
     */
    public static final ModConfigSpec.IntValue ANVIL_BOOK_COST;

    /**
     * Key lavaSmeltsBlocks.
     */
    public static final ModConfigSpec.BooleanValue BLOCK_SMELTING;

    /**
     * Key lavaSmeltsItems.
     */
    public static final ModConfigSpec.BooleanValue ITEM_SMELTING;

    /**
     * Key lavaSmeltingDimensions.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SMELT_DIMS;

    /**
     * Key smeltPartialBlocks, default false.
     */
    public static final ModConfigSpec.BooleanValue PARTIAL_BLOCK;

    static {
    // Every section(...) call is matched by a BUILDER.pop() before the next section opens. Without
    // the pop, the next section and its keys would nest inside this one and their paths in the
    // file would change.
    section("general");
    DEBUG = bool("debugLogging", false,
            "Write extra lines to the log about chunk checks, eruption stages, "
            + "caldera lakes and smelting. Turn on when you want to know why "
            + "something did or did not happen. Default: false.");
    BUILDER.pop();
    // From here on, keys live under naturalVolcanoes; only the leaf key is stored in each Entry,
    // so entry() lookups ignore the section.
    section("naturalVolcanoes");
    VOLCANOES_ENABLED = bool("naturalVolcanoesEnabled", true,
            "Master switch for volcanoes that start on their own. When false, "
            + "no chunk is checked and no new natural eruption starts. "
            + "Eruptions already running still finish, and /spawnvolcano, the "
            + "orb and the wand still work. Default: true.");
    VALID_DIMS = stringList("naturalVolcanoDimensions", DEF_DIMS,
            "Dimensions (namespace:path) where natural volcanoes can start. "
            + "Default: [minecraft:overworld].");
    CHANCE = number("eruptionChancePercent", 4.0, 0.0, 100.0,
            "Percent chance that one check of a chunk with an underground lava pocket "
            + "starts an eruption. Default: 4.0. Range: 0.0 to 100.0.");
    MAX_CHECKS = integer("checksPerChunk", 3, 1, 1000,
            "How many checks each chunk gets. When all of them fail, the chunk is ruled out "
            + "for good (an operator can reset it with /lava_dynamics chunk clear). "
            + "Default: 3.");
    CHECK_INTERVAL = integer("ticksBetweenChunkChecks", 6000, 20, 1728000,
            "Ticks between two checks of the same loaded chunk (20 ticks = 1 second). "
            + "The first check comes after a random delay. Default: 6000 (5 minutes).");
    CHUNKS_PER_TICK = integer("chunksCheckedPerTick", 4, 1, 256,
            "How many loaded chunks are looked at per server tick, per dimension. "
            + "Lower is lighter on the server. Default: 4.");
    MAX_ACTIVE = integer("maxEruptionsAtOnce", 2, 1, 16,
            "Most eruptions that can be building at the same time in one dimension. "
            + "Default: 2.");
    POCKET_MIN_Y = integer("lavaPocketLowestY", -29, -2048, 2048,
            "Lowest Y searched for an underground lava pocket. Default: -29. Below about Y -10, "
            + "lava aquifers are common in 26.3 worlds, so going lower makes volcanoes much "
            + "more frequent.");
    POCKET_MAX_Y = integer("lavaPocketHighestY", -9, -2048, 2048,
            "Highest Y searched for an underground lava pocket. Default: -9, the top of the "
            + "cave-aquifer range. Raising this into -8..24 finds only the occasional "
            + "underground lava lake.");
    MIN_POCKET = integer("lavaPocketMinSources", 4, 1, 64,
            "Lava source blocks that must sit close together (in a 5x3x5 box) to count as "
            + "a pocket. Default: 4.");
    BUILDER.pop();
    section("protection");
    PROTECT_CHUNKS = bool("protectBlockEntityChunks", true,
            "When true, a chunk containing any block entity (chest, sign, bed, furnace "
            + "and so on) is ruled out for good, and no natural volcano starts when one "
            + "is within blockEntityProtectionRadiusChunks of the vent. See the "
            + "destruction section to turn this off per spawn method. Default: true.");
    PROTECT_RADIUS = integer("blockEntityProtectionRadiusChunks", 1, 0, 8,
            "With protectBlockEntityChunks on, no volcano starts if a block entity is this "
            + "many chunks (square) around the vent. 0 is only the vent chunk, 1 is 3x3 "
            + "chunks. Default: 1.");
    SPAWN_CHUNKS = bool("allowVolcanoesNearSpawn", true,
            "When true, natural volcanoes may start near the world spawn. When false, none "
            + "starts within spawnSafeDistance blocks of it. Default: true, so a new player "
            + "testing near spawn can see eruptions.");
    SPAWN_DISTANCE = integer("spawnSafeDistance", 500, 0, 100000,
            "Blocks around the world spawn kept free of natural volcanoes while "
            + "allowVolcanoesNearSpawn is false. Default: 500.");
    PLAYER_DISTANCE = integer("postponeWhilePlayerWithin", 0, 0, 10000,
            "Wait (without using up the check) while any player, in any game mode, is "
            + "closer than this many blocks to the vent. Meant to avoid jump scares. "
            + "Default: 0, which turns the wait off.");
    VOLCANO_DISTANCE = integer("minChunksBetweenVolcanoes", 10, 0, 128,
            "Smallest distance, in chunks, between two volcanoes. Default: 10.");
    DISASTER = bool("disasterMode", false,
            "Disaster mode: natural volcanoes ignore spawn protection, player distance, "
            + "volcano spacing and block-entity protection. Default: false.");
    BUILDER.pop();
    section("destruction");
    // Warning appended to every ignore-block-entities comment.
    final String destroyNote = " WARNING: true lets the volcano DESTROY chests, barrels, "
            + "furnaces, spawners, beds, signs and every other block entity in its way "
            + "(their contents spill into the lava and burn), and block-entity protection "
            + "no longer stops it from starting there. Unbreakable blocks such as bedrock "
            + "are always kept. Default: false.";
    // destroyNote is appended to all four ignore flags, so their file comments share the same
    // warning text.
    NATURAL_IGNORES_BE = bool("naturalIgnoresBlockEntities", false,
            "When true, natural eruptions ignore block-entity protection: chunks with "
            + "block entities are not ruled out and the eruption may replace them."
            + destroyNote);
    COMMAND_IGNORES_BE = bool("commandIgnoresBlockEntities", false,
            "When true, volcanoes started with /spawnvolcano may replace block entities "
            + "while they build (/spawnvolcano already starts next to block entities)."
            + destroyNote);
    WAND_IGNORES_BE = bool("wandIgnoresBlockEntities", false,
            "When true, the Volcano Casting wand ignores block-entity protection when "
            + "choosing a spot and its volcano may replace block entities." + destroyNote);
    ORB_IGNORES_BE = bool("orbIgnoresBlockEntities", false,
            "When true, the Orb of Vulcanization ignores block-entity protection when "
            + "choosing a spot and its volcano may replace block entities." + destroyNote);
    BUILDER.pop();
    section("stylePicking");
    // List.of() as the default makes weighted picking the out-of-the-box behaviour.
    STYLE_FALLBACK = stringList("structureFallbackOrder", List.of(),
            "How a natural eruption picks its style (cone, ocean, ridge, gash, spike). "
            + "EMPTY LIST (the default): pick by weight. Every style that fits the spot "
            + "goes in a pool with its <style>SpawnWeight, and one is drawn; a style with "
            + "weight 20 is twice as likely as one with weight 10. Cone only fits dry land "
            + "and ocean only fits an underwater spot (see oceanStyle); ridge, gash and "
            + "spike fit anywhere. "
            + "LIST OF STYLE NAMES, for example [spike, gash, ridge, cone, ocean]: walk "
            + "the list in order and roll each style's own <style>FallbackChancePercent; "
            + "the first style that wins is built. A style that does not fit the spot is "
            + "skipped. If every roll fails, there is no eruption and the chunk is ruled "
            + "out for good, the same as a failed check. Unknown names are ignored with a "
            + "warning in the log. Weights are not used while the list has entries. "
            + "Default: [] (pick by weight).");
    BUILDER.pop();
    section("coneStyle");
    // A 0 to 1000 range on each weight lets a single style be switched off with 0 without touching
    // the others.
    CONE_WEIGHT = integer("coneSpawnWeight", 80, 0, 1000,
            "Weight of a cone among natural eruptions on dry land, when "
            + "structureFallbackOrder is empty. Every land volcano that is not a "
            + "ridge, gash or spike is a cone, mountain biomes included. 0 never "
            + "picks it. Default: 80.");
    CONE_FALLBACK = number("coneFallbackChancePercent", 80.0, 0.0, 100.0,
            "Percent chance that cone wins its roll when it is reached in "
            + "structureFallbackOrder. Only used when that list has entries. Default: 80.0.");
    ORB_WEIGHT_CONE = integer("coneOrbWandWeight", 10, 0, 1000,
            "Weight of a cone among volcanoes started by the Orb of Vulcanization or "
            + "the Volcano Casting wand. Default: 10.");
    BUILDER.pop();
    section("oceanStyle");
    OCEAN_WEIGHT = integer("oceanSpawnWeight", 80, 0, 1000,
            "Weight of an ocean volcano (built from the sea floor up into an island) "
            + "among natural eruptions at an underwater spot, when "
            + "structureFallbackOrder is empty. Never picked on dry land. Default: 80.");
    OCEAN_FALLBACK = number("oceanFallbackChancePercent", 80.0, 0.0, 100.0,
            "Percent chance that ocean wins its roll when it is reached in "
            + "structureFallbackOrder at an underwater spot (it is skipped on dry "
            + "land). Only used when that list has entries. Default: 80.0.");
    ORB_WEIGHT_OCEAN = integer("oceanOrbWandWeight", 10, 0, 1000,
            "Weight of an ocean volcano among volcanoes started by the orb or the "
            + "wand. Default: 10.");
    OCEAN_BIOMES = stringList("oceanBiomes", DEF_OCEAN,
            "Biomes or #tags that count as ocean. A spot is underwater when at "
            + "least 3 blocks of water stand over the ground, or any water stands "
            + "over it in one of these biomes. Default: [#minecraft:is_ocean].");
    BUILDER.pop();
    section("ridgeStyle");
    RIDGE_WEIGHT = integer("ridgeSpawnWeight", 4, 0, 1000,
            "Weight of a fissure ridge (a line of 3 to 5 small cones) among natural "
            + "eruptions, when structureFallbackOrder is empty. Default: 4.");
    RIDGE_FALLBACK = number("ridgeFallbackChancePercent", 4.0, 0.0, 100.0,
            "Percent chance that ridge wins its roll when it is reached in "
            + "structureFallbackOrder. Only used when that list has entries. Default: 4.0.");
    ORB_WEIGHT_RIDGE = integer("ridgeOrbWandWeight", 10, 0, 1000,
            "Weight of a fissure ridge among volcanoes started by the orb or the wand. "
            + "Default: 10.");
    RIDGE_VENT_MIN = integer("ridgeConeCountMin", 3, 3, 5,
            "Fewest small cones along a ridge. Default: 3.");
    RIDGE_VENT_MAX = integer("ridgeConeCountMax", 5, 3, 5,
            "Most small cones along a ridge. The whole line is kept within twice "
            + "largestVolcanoRadius. Default: 5.");
    BUILDER.pop();
    section("gashStyle");
    GASH_WEIGHT = integer("gashSpawnWeight", 8, 0, 1000,
            "Weight of a gash (a failed eruption that tears a jagged lava trench in "
            + "the ground) among natural eruptions, when structureFallbackOrder is "
            + "empty. Default: 8.");
    GASH_FALLBACK = number("gashFallbackChancePercent", 8.0, 0.0, 100.0,
            "Percent chance that gash wins its roll when it is reached in "
            + "structureFallbackOrder. Only used when that list has entries. Default: 8.0.");
    ORB_WEIGHT_GASH = integer("gashOrbWandWeight", 10, 0, 1000,
            "Weight of a gash among volcanoes started by the orb or the wand. "
            + "Default: 10.");
    GASH_LENGTH_MIN = integer("gashMinLength", 15, 5, 128,
            "Shortest gash, in blocks. Default: 15.");
    GASH_LENGTH_MAX = integer("gashMaxLength", 40, 5, 128,
            "Longest gash, in blocks. Default: 40.");
    GASH_WIDTH = integer("gashWidth", 3, 1, 8,
            "Width of the gash trench, in blocks. Default: 3.");
    GASH_DEPTH = integer("gashDepth", 5, 2, 16,
            "How deep the gash cuts, in blocks, with lava at the bottom. Default: 5.");
    GASH_SMOKE_TICKS = integer("gashSmokeDurationTicks", 200, 0, 6000,
            "Ticks that smoke lingers along a finished gash. 0 turns the smoke off. "
            + "Default: 200.");
    BUILDER.pop();
    section("spikeStyle");
    SPIKE_WEIGHT = integer("spikeSpawnWeight", 8, 0, 1000,
            "Weight of a spike (a failed eruption that pushes up a thin rock needle) "
            + "among natural eruptions, when structureFallbackOrder is empty. Default: 8.");
    SPIKE_FALLBACK = number("spikeFallbackChancePercent", 8.0, 0.0, 100.0,
            "Percent chance that spike wins its roll when it is reached in "
            + "structureFallbackOrder. Only used when that list has entries. Default: 8.0.");
    ORB_WEIGHT_SPIKE = integer("spikeOrbWandWeight", 10, 0, 1000,
            "Weight of a spike among volcanoes started by the orb or the wand. Default: 10.");
    SPIKE_HEIGHT_MIN = integer("spikeMinHeight", 12, 4, 64,
            "Shortest spike, in blocks above the ground. Default: 12.");
    SPIKE_HEIGHT_MAX = integer("spikeMaxHeight", 28, 4, 96,
            "Tallest spike, in blocks above the ground. Default: 28.");
    BUILDER.pop();
    section("gashAndSpikeBlasts");
    FAILED_BREAKS = bool("blastsBreakBlocks", true,
            "The real explosions that a gash or spike sets off when its core reaches "
            + "the surface break blocks. Separate from blowOffBreaksTerrain for cones. "
            + "Default: true.");
    FAILED_EXPLOSIONS = integer("blastCount", 5, 1, 16,
            "How many real explosions a gash or spike sets off across its footprint. "
            + "Default: 5.");
    FAILED_POWER = number("blastPower", 3.0, 0.5, 10.0,
            "Power of each gash or spike explosion (TNT is 4). Default: 3.0.");
    BUILDER.pop();
    section("volcanoSize");
    HEIGHT_MIN = integer("coneMinHeight", 8, 3, 200,
            "Smallest cone height above the ground, in blocks. Default: 8.");
    HEIGHT_MAX = integer("coneMaxHeight", 30, 4, 256,
            "Largest normal cone height above the ground, in blocks. Occasional giants "
            + "use giantConeMinHeight/giantConeMaxHeight instead. Default: 30.");
    MAX_RADIUS = integer("largestVolcanoRadius", 30, 8, 128,
            "Largest radius of any volcano, giants included, in blocks. A ridge line is "
            + "kept within twice this. Default: 30.");
    GIANT_HEIGHT_MIN = integer("giantConeMinHeight", 80, 20, 300,
            "Shortest occasional giant cone, in blocks above the ground. Giants may be "
            + "taller than coneMaxHeight, but their radius is still capped by "
            + "largestVolcanoRadius, so a tall giant is steeper. Default: 80.");
    GIANT_HEIGHT_MAX = integer("giantConeMaxHeight", 150, 30, 320,
            "Tallest occasional giant cone, in blocks above the ground. Default: 150.");
    VARIANCE = number("shapeVariance", 0.75, 0.0, 1.0,
            "How wild each volcano's shape is, from 0 (even, similar cones) to 1 "
            + "(full drama: squat and giant heights, lopsided slopes, tilted spike crowns, "
            + "wandering gashes and ridges). Default: 0.75.");
    CALDERA_MIN = integer("calderaMinRadius", 2, 2, 20,
            "Smallest caldera (summit crater) radius, in blocks. Default: 2.");
    CALDERA_MAX = integer("calderaMaxRadius", 6, 2, 20,
            "Largest caldera (summit crater) radius, in blocks. Default: 6.");
    OVERFLOW_NOTCHES = integer("rimNotches", 3, 0, 8,
            "Low notches cut into the caldera rim. The caldera lava lake always sits "
            + "2-3 blocks below the lowest point of the rim, notches included, so it "
            + "never spills. 0 keeps the rim whole. Default: 3.");
    OVERSHOOT_MIN = integer("summitClearanceMin", 0, 0, 64,
            "Fewest blocks of air cleared above the summit when the top blows off. "
            + "Lava never rises above the crater rim. Default: 0.");
    OVERSHOOT_MAX = integer("summitClearanceMax", 0, 0, 64,
            "Most blocks of air cleared above the summit when the top blows off. "
            + "Default: 0.");
    BUILDER.pop();
    section("magmaCore");
    // enumVal stores the default constant, and parseValue later reads that default to find the
    // allowed constants.
    SHAFT_SIZE = enumVal("magmaCoreWidth", ShaftSize.large,
            "Width of the rising magma core: small (1 lava column), medium (a plus shape), "
            + "large (3x3) or random. Default: large.");
    PLUME_WIDTH_MIN = integer("plumeRadiusMin", 1, 1, 6,
            "Narrowest rising lava plume radius, in blocks. Default: 1.");
    PLUME_WIDTH_MAX = integer("plumeRadiusMax", 6, 1, 8,
            "Widest rising lava plume radius, in blocks. The plume wobbles slightly "
            + "as it climbs. Default: 6.");
    RISE_INTERVAL = integer("magmaRiseIntervalTicks", 3, 1, 200,
            "Ticks between each one-block rise of the magma core. Default: 3.");
    BLOCKS_PER_TICK = integer("buildBlocksPerTick", 512, 16, 65536,
            "Work budget per tick for building one volcano (blocks looked at or placed). "
            + "Lower is smoother on weak servers but builds slower. Default: 512.");
    BUILDER.pop();
    section("blowOff");
    CRATER_SIZE = integer("blowOffExplosionPower", 6, 0, 64,
            "Power of the explosion when a cone's top blows off (TNT is 4). 0 turns it off. "
            + "Default: 6.");
    INITIAL_FIRE = bool("blowOffStartsFires", true,
            "Whether the blow-off explosion starts fires. Default: true.");
    EXPLOSION_BREAKS = bool("blowOffBreaksTerrain", false,
            "When true, the blow-off explosion also destroys terrain like TNT. "
            + "When false it only hurts entities and the crater is carved neatly. "
            + "Default: false.");
    BOMBS = integer("volcanicBombCount", 8, 0, 64,
            "Falling rock blocks thrown out when the top blows off. "
            + "They never drop items. Default: 8.");
    BUILDER.pop();
    section("materials");
    // Each list default is passed as a shared constant, and stringList also stores it in
    // Entry.listDefault.
    ROCK_BLOCKS = stringList("structureRockBlocks",
            DEF_ROCK,
            "Blocks the volcano body is built from, as block_id|weight. "
            + "Modded blocks work. Default: stone, basalt, blackstone, tuff, "
            + "andesite, cobblestone, smooth basalt and a little magma.");
    VENT_BLOCKS = stringList("ventAndCalderaBlocks",
            DEF_VENT,
            "Blocks used around the vent and in the caldera, as block_id|weight. "
            + "Default: mostly magma blocks with blackstone and basalt.");
    USE_BIOME = bool("coverSlopesWithBiomeSurface", true,
            "Cover the lower slopes with the surface block found under them "
            + "(grass, sand, snow and so on). Default: true.");
    FILLER_SIZE = integer("biomeSurfaceThickness", 2, 0, 64,
            "Thickness of that surface cover, in blocks. Default: 2.");
    BIOME_START = integer("bareRockRadiusAroundVent", 3, 0, 128,
            "Blocks from the vent inside which the slopes stay bare rock (no surface cover). "
            + "Default: 3.");
    ORE_CHANCE = integer("randomOreChancePer1000", 8, 0, 1000,
            "Chance per 1000 that a block inside the volcano body is an ore from "
            + "randomOreBlocks. These ores are set after the volcano has finished and its "
            + "lava has cooled, inside solid rock, so lava never smelts them. "
            + "Default: 8.");
    ORES = stringList("randomOreBlocks",
            DEF_ORES,
            "Ores used by randomOreChancePer1000, as block_id|weight or "
            + "#block_tag|weight. Modded ores work.");
    ORE_CARRY = bool("carryPlumeOres", true,
            "When true, ores the rising plume destroys on its way up (vanilla ores, "
            + "deepslate ores and the c:ores tag) are counted, and that many times "
            + "carriedOreMultiplier are set back into the finished volcano: after it is "
            + "done and cooled, inside solid rock at least one block under the outer "
            + "surface, never next to lava, air or water, and never in the caldera or the "
            + "conduit. Default: true.");
    ORE_CARRY_MULT = number("carriedOreMultiplier", 1.75, 0.0, 8.0,
            "Each ore the plume destroyed can come back this many times in the finished "
            + "volcano (rounded down per ore type). Ignored when carryPlumeOres is false. "
            + "Default: 1.75.");
    BUILDER.pop();
    section("moltenBuild");
    BUILD_STYLE = enumVal("buildMode", BuildStyle.auto,
            "How the volcano body is placed. solid: finished rock is placed quietly, no "
            + "face lava (lightest on the server). molten: each new layer gets a lava skin "
            + "that flows down the slopes, then cools into rock. auto: molten while the "
            + "server keeps up, solid when the average tick time is worse than "
            + "autoModeMaxTickMs. Default: auto.");
    COOL_DELAY_MIN = integer("lavaCoolDelayMinTicks", 20, 1, 400,
            "Fewest ticks before skin lava (and lava that flowed from it) cools into rock. "
            + "Not used in solid mode. Default: 20.");
    COOL_DELAY_MAX = integer("lavaCoolDelayMaxTicks", 60, 1, 800,
            "Most ticks before skin lava (and lava that flowed from it) cools into rock. "
            + "Not used in solid mode. Default: 60.");
    LAVA_FACE_THICKNESS = integer("lavaSkinThickness", 1, 1, 4,
            "How many blocks thick the lava skin of a new layer is. The inside stays solid. "
            + "Not used in solid mode. Default: 1.");
    LAVA_FLOW_DISTANCE = integer("lavaFlowCoolDistance", 12, 1, 32,
            "How far, in blocks, skin lava may flow down the slopes and still be cooled with "
            + "the volcano. Not used in solid mode. Default: 12.");
    COOL_PER_TICK = integer("lavaCooledPerTick", 64, 1, 1024,
            "Most lava blocks turned into rock per tick, per dimension. "
            + "Not used in solid mode. Default: 64.");
    AUTO_TPS_THRESHOLD = number("autoModeMaxTickMs", 45.0, 10.0, 200.0,
            "In auto mode, molten is used only while the server's average tick time is at "
            + "or below this many milliseconds (50 ms is 20 TPS); above it, solid is used "
            + "until the server recovers. Only used in auto mode. Default: 45.0.");
    BUILDER.pop();
    section("risingEffects");
    RISING_EFFECTS = bool("risingCoreEffects", true,
            "While a magma core is rising, play boom sounds and explosion particles "
            + "(no real explosions, damage or knockback). Default: true.");
    RISING_BOOM_EVERY = integer("risingBoomEveryBlocks", 3, 1, 32,
            "A louder boom and puff every this many blocks of core rise. Default: 3.");
    RISING_EFFECTS_PER_TICK = integer("risingEffectBurstsPerTick", 8, 1, 64,
            "Most rising-core or gash-smoke particle and sound bursts sent in one tick, "
            + "across all eruptions. Default: 8.");
    BUILDER.pop();
    section("laterActivity");
    POSTGEN = bool("laterActivityEnabled", true,
            "Let finished volcanoes rumble and erupt again now and then while their vent "
            + "chunk is loaded. Default: true.");
    POSTGEN_COOLDOWN = integer("laterActivityCooldownTicks", 6000, 20, 1728000,
            "Ticks between tries for a rumble or eruption on each finished volcano. "
            + "Default: 6000.");
    POSTGEN_CHANCE = number("laterActivityChancePercent", 10.0, 0.0, 100.0,
            "Percent chance per try that something happens. Default: 10.0.");
    BLACKLIST_EFFECTS = stringList("disabledLaterActivity", List.of(),
            "Kinds of later activity that never happen: rumble, erupt. Default: [].");
    BUILDER.pop();
    section("vulcanization");
    VULCANIZATION = bool("vulcanizationEnabled", true,
            "When false, the Orb of Vulcanization and the Volcano Casting wand do nothing. "
            + "Default: true.");
    ORB_WAND_SPAWN_ANYWHERE = bool("orbWandSpawnAnywhere", true,
            "When true, a thrown orb or the wand ignores every natural-volcano rule "
            + "(block-entity protection, volcano spacing, spawn safety, ruled-out chunks "
            + "and the dimension list) and can start a volcano wherever it lands or aims. "
            + "Loaded-chunk and room checks still apply. Overrides orbIgnoresProtection "
            + "and wandIgnoresProtection. Default: true.");
    ORB_IGNORES = bool("orbIgnoresProtection", false,
            "When true, a thrown orb skips block-entity protection, volcano spacing, spawn "
            + "safety and ruled-out chunks, but still honors naturalVolcanoesEnabled and "
            + "the dimension list. Ignored when orbWandSpawnAnywhere is on. "
            + "Default: false.");
    WAND_IGNORES = bool("wandIgnoresProtection", false,
            "When true, the wand skips block-entity protection, volcano spacing, spawn "
            + "safety and ruled-out chunks, but still honors naturalVolcanoesEnabled and "
            + "the dimension list. Ignored when orbWandSpawnAnywhere is on. Default: false.");
    WAND_RANGE = integer("wandRangeBlocks", 64, 8, 256,
            "How far the wand reaches along the crosshair, in blocks. Default: 64.");
    WAND_COOLDOWN = integer("wandCooldownTicks", 200, 0, 72000,
            "Ticks a player must wait between wand casts. Default: 200.");
    WAND_AGGRO_RADIUS = integer("wandAggroRadiusBlocks", 24, 0, 128,
            "Blocks around the caster in which mobs, peaceful ones included, turn hostile "
            + "after a wand cast. Default: 24.");
    WAND_AGGRO_TICKS = integer("wandAggroDurationTicks", 600, 20, 12000,
            "Ticks that wand-caused aggression (and the temporary bite of peaceful mobs) "
            + "lasts. Default: 600.");
    WAND_PASSIVE_DAMAGE = number("wandPeacefulMobDamage", 2.0, 0.0, 20.0,
            "Melee damage a peaceful mob deals while angered by the wand. Default: 2.0 "
            + "(one heart).");
    DUNGEON_BOOK_CHANCE = number("dungeonBookChancePercent", 8.0, 0.0, 100.0,
            "Percent chance that a simple dungeon chest also holds a Volcano Casting book. "
            + "Default: 8.0.");
    ANVIL_BOOK_COST = integer("anvilBookXpCost", 15, 1, 50,
            "Anvil XP level cost to combine an Orb of Vulcanization with a book into a "
            + "Volcano Casting book. Default: 15.");
    BUILDER.pop();
    section("smelting");
    BLOCK_SMELTING = bool("lavaSmeltsBlocks", true,
            "Blocks touching lava turn into their furnace result. A block result is placed "
            + "in place; anything else pops out as an item. Default: true.");
    ITEM_SMELTING = bool("lavaSmeltsItems", true,
            "Dropped items that fall in lava are smelted instead of burning, and the "
            + "result floats up. Items with no recipe still burn. Default: true.");
    SMELT_DIMS = stringList("lavaSmeltingDimensions",
            DEF_SMELT_DIMS,
            "Dimensions where lava smelting works. Default: [minecraft:overworld, "
            + "minecraft:the_end].");
    PARTIAL_BLOCK = bool("smeltPartialBlocks", false,
            "Also smelt blocks that are not full cubes (slabs, stairs and so on). "
            + "Default: false.");
    // These five smelting values and the four Harder Nether values are assigned here but declared
    // below the block. Assigning a blank static final by simple name before its declaration is
    // allowed, but reading it would not be.
    BLACKLISTED_BLOCKS = stringList("neverSmeltBlocks", List.of(),
            "Blocks or #tags that lava never smelts. Default: [].");
    IGNORE_MODS = stringList("neverSmeltModIds", DEF_IGNORE_MODS,
            "Mod ids whose blocks lava never smelts. Default: [biomesoplenty].");
    SMELT_DELAY = integer("smeltDelayTicks", 40, 0, 1200,
            "Ticks a block must touch lava before it smelts (plus a random extra up to "
            + "the same amount). Default: 40.");
    SMELT_PER_TICK = integer("maxBlocksSmeltedPerTick", 32, 1, 1024,
            "Most blocks smelted per tick, per dimension. Default: 32.");
    FIREPROOF_TICKS = integer("smeltedItemFireproofTicks", 200, 0, 6000,
            "Ticks a lava-smelted item is protected from burning so it can be fished out. "
            + "Default: 200.");
    BUILDER.pop();
    section("harderNether");
    HARD_NETHER = bool("harderNetherEnabled", false,
            "Players in the listed dimensions catch fire after a while unless they have "
            + "Fire Resistance or enough Fire Protection. Default: false.");
    HARD_NETHER_DIMS = stringList("harderNetherDimensions",
            DEF_NETHER,
            "Dimensions where Harder Nether applies. Default: [minecraft:the_nether].");
    TIME_FOR_FIRE = integer("ticksBeforeCatchingFire", 1200, 20, 2400,
            "Ticks a player can stay in those dimensions before catching fire. Default: 1200.");
    FIRE_PROT_REQUIRE = integer("fireProtectionLevelsNeeded", 4, 1, 16,
            "Total Fire Protection levels on worn armor needed to be safe. Default: 4.");
    BUILDER.pop();
        // Built only after the final pop, so the spec includes every value defined above.
        SPEC = BUILDER.build();
    }

    /**
     * Key neverSmeltBlocks; entries may be block ids or #tags.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_BLOCKS;

    /**
     * Key neverSmeltModIds.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> IGNORE_MODS;

    /**
     * Key smeltDelayTicks, 0 to 1200. The help text describes a random extra of up to the same
     * amount, so the default 40 means roughly 40 to 80 ticks.
     */
    public static final ModConfigSpec.IntValue SMELT_DELAY;

    /**
     * Key maxBlocksSmeltedPerTick, 1 to 1024, counted per dimension.
     */
    public static final ModConfigSpec.IntValue SMELT_PER_TICK;

    /**
     * Key smeltedItemFireproofTicks, 0 to 6000.
     */
    public static final ModConfigSpec.IntValue FIREPROOF_TICKS;

    /**
     * Key harderNetherEnabled, default false.
     */
    public static final ModConfigSpec.BooleanValue HARD_NETHER;

    /**
     * Key harderNetherDimensions.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HARD_NETHER_DIMS;

    /**
     * Key ticksBeforeCatchingFire, 20 to 2400; the default 1200 is one minute.
     */
    public static final ModConfigSpec.IntValue TIME_FOR_FIRE;

    /**
     * Key fireProtectionLevelsNeeded, 1 to 16, summed over worn armor.
     */
    public static final ModConfigSpec.IntValue FIRE_PROT_REQUIRE;

    /**
     * The built spec, assigned last in the static block; it is the object to register with the
     * mod's config system.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Defines a boolean with its help text and translation key, then records it as a BOOL entry.
     * Lists are the only kind that keep a default in the Entry, so listDefault stays null here.
     */
    private static ModConfigSpec.BooleanValue bool(String key, boolean d, String comment) {
        ModConfigSpec.BooleanValue v = BUILDER.comment(comment).translation(tr(key)).define(key, d);
        ENTRIES.add(new Entry(key, Kind.BOOL, v, null));
        return v;
    }

    /** Registered config values, in section order. */
    public static List<Entry> entries() {
        // Returns an unmodifiable copy, so callers can neither add nor remove entries. The
        // ConfigValue objects inside are the live ones, not copies.
        return List.copyOf(ENTRIES);
    }

    /**
     * Linear search by leaf key, with no section prefix. It returns the first match in definition
     * order, or null when no key matches, so callers must check for null before calling
     * parseValue.
     */
    public static Entry entry(String key) {
        for (Entry e : ENTRIES) {
            if (e.key().equals(key)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Stores the min and max in the spec through defineInRange. parseValue reads them back with
     * getRange, so a range changed here also changes the accepted input.
     */
    private static ModConfigSpec.IntValue integer(String key, int d, int min, int max,
            String comment) {
        ModConfigSpec.IntValue v = BUILDER.comment(comment).translation(tr(key))
                .defineInRange(key, d, min, max);
        ENTRIES.add(new Entry(key, Kind.INT, v, null));
        return v;
    }

    /**
     * Same as integer, but for doubles; parseValue later compares against the stored bounds as
     * doubles.
     */
    private static ModConfigSpec.DoubleValue number(String key, double d, double min, double max,
            String comment) {
        ModConfigSpec.DoubleValue v = BUILDER.comment(comment).translation(tr(key))
                .defineInRange(key, d, min, max);
        ENTRIES.add(new Entry(key, Kind.DOUBLE, v, null));
        return v;
    }

    /**
     * The enum type is taken from the default's class. A new enum value therefore needs no change
     * to parsing as long as its default is a constant of that enum.
     */
    private static <E extends Enum<E>> ModConfigSpec.EnumValue<E> enumVal(String key, E d,
            String comment) {
        ModConfigSpec.EnumValue<E> v = BUILDER.comment(comment).translation(tr(key))
                .defineEnum(key, d);
        ENTRIES.add(new Entry(key, Kind.ENUM, v, null));
        return v;
    }

    // allowEmpty lets a user empty a list to turn a feature off. Each entry must be a
    // string of at most MAX_ENTRY_LENGTH characters.
    private static ModConfigSpec.ConfigValue<List<? extends String>> stringList(String key,
            List<String> defaults, String comment) {
        // Each element must be a String of at most MAX_ENTRY_LENGTH characters. The supplier gives
        // "" as the value for a newly added element.
        ModConfigSpec.ConfigValue<List<? extends String>> v = BUILDER.comment(comment)
                .translation(tr(key))
                .defineListAllowEmpty(key, defaults, () -> "",
                        element -> element instanceof String s && s.length() <= MAX_ENTRY_LENGTH);
        // listDefault keeps the given defaults, for example DEF_ROCK for structureRockBlocks, so
        // callers can reach the default list through the Entry.
        ENTRIES.add(new Entry(key, Kind.STRING_LIST, v, defaults));
        return v;
    }

    /** Turns raw input into a string list: accepts a bracketed list,
     *  comma-separated text, or a single id; "" or "[]" gives an empty list.
     *  Entries are trimmed and have their double quotes removed. */
    public static List<String> parseListInput(String input) {
        // Whitespace is trimmed first, so "  [a]  " still counts as bracketed.
        String t = input.trim();
        // Brackets are removed only when both ends are present. "[a" keeps its bracket and becomes
        // the single entry "[a".
        if (t.startsWith("[") && t.endsWith("]")) {
            t = t.substring(1, t.length() - 1).trim();
        }
        // Both "" and "[ ]" reach this point empty and return an immutable empty list; every other
        // path returns a new mutable ArrayList.
        if (t.isEmpty()) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        // String.split drops trailing empty strings, so "a,b," gives [a, b]. An empty middle piece
        // survives, though: "a,,b" gives [a, "", b].
        for (String part : t.split(",")) {
            // Quotes are removed wherever they appear, not only at the ends, so
            // "\"minecraft:stone\"" becomes minecraft:stone.
            out.add(part.trim().replace("\"", ""));
        }
        return out;
    }

    /** Parses raw input into the value's type, throwing with a readable
     *  reason on bad input: booleans take true/on/yes and false/off/no, ints and
     *  doubles must be within the spec's range, enums match by name ignoring
     *  case, lists go through parseListInput. */
    public static Object parseValue(Entry entry, String input) {
        // This check runs before the switch, so a list cannot be cleared with an empty string;
        // "[]" passes it and parseListInput then turns it into an empty list.
        if (input.isEmpty()) {
            throw new IllegalArgumentException("missing value");
        }
        return switch (entry.kind()) {
            case BOOL -> {
                // Locale.ROOT keeps the lowercasing independent of the server's locale. Input is
                // not trimmed, so " true" matches neither set and is rejected.
                String s = input.toLowerCase(Locale.ROOT);
                if (s.equals("true") || s.equals("on") || s.equals("yes")) {
                    yield true;
                }
                if (s.equals("false") || s.equals("off") || s.equals("no")) {
                    yield false;
                }
                throw new IllegalArgumentException("expected true or false");
            }
            case INT -> {
                // The range comes from the spec stored by integer(). For eruption-independent keys
                // such as checksPerChunk it is 1 to 1000, so "0" fails with "must be between 1 and
                // 1000".
                var r = entry.value().getSpec().getRange();
                // Integer.parseInt throws NumberFormatException, a subclass of
                // IllegalArgumentException, for text like "3.5" or " 3", so one catch of
                // IllegalArgumentException covers both parse and range errors.
                int v = Integer.parseInt(input);
                if (r != null && (v < ((Number) r.getMin()).intValue()
                        || v > ((Number) r.getMax()).intValue())) {
                    throw new IllegalArgumentException(
                            "must be between " + r.getMin() + " and " + r.getMax());
                }
                yield v;
            }
            case DOUBLE -> {
                var r = entry.value().getSpec().getRange();
                double v = Double.parseDouble(input);
                // Double.parseDouble accepts "NaN", and NaN fails every comparison, so it is
                // rejected by its own check. "Infinity" parses but is above every maximum and
                // fails the range test; for eruptionChancePercent, "150" fails with "must be
                // between 0.0 and 100.0".
                if (Double.isNaN(v) || (r != null && (v < ((Number) r.getMin()).doubleValue()
                        || v > ((Number) r.getMax()).doubleValue()))) {
                    throw new IllegalArgumentException(
                            "must be between " + r.getMin() + " and " + r.getMax());
                }
                yield v;
            }
            case ENUM -> {
                // The stored default supplies the enum type. getDeclaringClass is used so that a
                // constant with its own body still yields the enum's full constant list.
                var def = (Enum<?>) entry.value().getDefault();
                for (var c : def.getDeclaringClass().getEnumConstants()) {
                    // Matching ignores case, and the constant itself is returned, so "Solid" for
                    // buildMode yields BuildStyle.solid.
                    if (c.name().equalsIgnoreCase(input)) {
                        yield c;
                    }
                }
                throw new IllegalArgumentException("unknown value '" + input + "'");
            }
            // Lists are not checked against MAX_ENTRY_LENGTH here; the returned strings are
            // exactly what parseListInput produced.
            case STRING_LIST -> parseListInput(input);
        };
    }
}

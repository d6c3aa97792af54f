/*
 * Rewrites an on-disk TOML config that still uses old key names or old-only keys into the current
 * layout. `run` parses the file and decides whether any migration is needed. It then moves renamed
 * values, clamps the ridge cone counts and turns the old failure and ridge chances into per-style
 * weights. Finally it drops the obsolete keys and rebuilds the file in `LDConfig` entry order,
 * backing up the original before overwriting it. Parse or write failures are logged and leave the
 * file as it was.
 */
package com.dalvevel.lavadynamics.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.dalvevel.lavadynamics.LavaDynamics;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One-shot remap of pre-8.0.9.13 config keys to their 8.0.9.13 names. When a config still uses
 * any old key name this rewrites the file with the current key names and values intact, saving
 * the original next to it with a {@code .pre-8.0.9.13.bak} suffix.
 */
public final class ConfigMigration {
    /**
     * Private so the class stays a static-only holder.
     */
    private ConfigMigration() {
    }

    /**
     * Flat old {@literal ->} current key pairs. Pairs whose two names match are listed but never moved.
     */
    private static final String[] RENAMES = {
            "general.debug", "general.debugLogging",
            "volcanoes.volcanoesEnabled", "naturalVolcanoes.naturalVolcanoesEnabled",
            "volcanoes.validDims", "naturalVolcanoes.naturalVolcanoDimensions",
            "volcanoes.chance", "naturalVolcanoes.eruptionChancePercent",
            "volcanoes.maxChecksPerChunk", "naturalVolcanoes.checksPerChunk",
            "volcanoes.checkIntervalTicks", "naturalVolcanoes.ticksBetweenChunkChecks",
            "volcanoes.chunksPerTick", "naturalVolcanoes.chunksCheckedPerTick",
            "volcanoes.maxActiveEruptions", "naturalVolcanoes.maxEruptionsAtOnce",
            "volcanoes.pocketMinY", "naturalVolcanoes.lavaPocketLowestY",
            "volcanoes.pocketMaxY", "naturalVolcanoes.lavaPocketHighestY",
            "volcanoes.minPocketSize", "naturalVolcanoes.lavaPocketMinSources",

            "volcanoes.protectChunks", "protection.protectBlockEntityChunks",
            "volcanoes.protectRadiusChunks", "protection.blockEntityProtectionRadiusChunks",
            "volcanoes.spawnChunks", "protection.allowVolcanoesNearSpawn",
            "volcanoes.spawnDistance", "protection.spawnSafeDistance",
            "volcanoes.playerDistance", "protection.postponeWhilePlayerWithin",
            "volcanoes.volcanoDistance", "protection.minChunksBetweenVolcanoes",
            "volcanoes.disaster", "protection.disasterMode",

            "eruption.shaftSize", "magmaCore.magmaCoreWidth",
            "eruption.riseIntervalTicks", "magmaCore.magmaRiseIntervalTicks",
            "eruption.blocksPerTick", "magmaCore.buildBlocksPerTick",
            "eruption.heightMin", "volcanoSize.coneMinHeight",
            "eruption.heightMax", "volcanoSize.coneMaxHeight",
            "eruption.overshootMin", "volcanoSize.summitClearanceMin",
            "eruption.overshootMax", "volcanoSize.summitClearanceMax",
            "eruption.maxRadius", "volcanoSize.largestVolcanoRadius",
            "eruption.calderaMin", "volcanoSize.calderaMinRadius",
            "eruption.calderaMax", "volcanoSize.calderaMaxRadius",
            "eruption.overflowNotches", "volcanoSize.rimNotches",
            "eruption.craterSize", "blowOff.blowOffExplosionPower",
            "eruption.initialFire", "blowOff.blowOffStartsFires",
            "eruption.explosionBreaksBlocks", "blowOff.blowOffBreaksTerrain",
            "eruption.volcanicBombs", "blowOff.volcanicBombCount",

            "shape.useBiome", "materials.coverSlopesWithBiomeSurface",
            "shape.fillerSize", "materials.biomeSurfaceThickness",
            "shape.biomeStart", "materials.bareRockRadiusAroundVent",
            "shape.oceanBiomes", "oceanStyle.oceanBiomes",
            "materials.rockBlocks", "materials.structureRockBlocks",
            "materials.ventBlocks", "materials.ventAndCalderaBlocks",
            "materials.oreChance", "materials.randomOreChancePer1000",
            "materials.ores", "materials.randomOreBlocks",

            "postgen.enablePostGenEffects", "laterActivity.laterActivityEnabled",
            "postgen.PostGenEffectCooldown", "laterActivity.laterActivityCooldownTicks",
            "postgen.postGenEffectChance", "laterActivity.laterActivityChancePercent",
            "postgen.blacklistEffects", "laterActivity.disabledLaterActivity",

            "smelting.blockSmeltingEnabled", "smelting.lavaSmeltsBlocks",
            "smelting.itemSmeltingEnabled", "smelting.lavaSmeltsItems",
            "smelting.smeltingDimensions", "smelting.lavaSmeltingDimensions",
            "smelting.partialBlock", "smelting.smeltPartialBlocks",
            "smelting.blacklistedBlocks", "smelting.neverSmeltBlocks",
            "smelting.smeltingIgnoreMods", "smelting.neverSmeltModIds",
            "smelting.smeltDelayTicks", "smelting.smeltDelayTicks",
            "smelting.smeltBlocksPerTick", "smelting.maxBlocksSmeltedPerTick",
            "smelting.smeltedItemFireproofTicks", "smelting.smeltedItemFireproofTicks",

            "harderNether.hardNetherEnabled", "harderNether.harderNetherEnabled",
            "harderNether.harderNetherDims", "harderNether.harderNetherDimensions",
            "harderNether.timeForFire", "harderNether.ticksBeforeCatchingFire",
            "harderNether.fireProtRequire", "harderNether.fireProtectionLevelsNeeded",

            "effects.risingEffects", "risingEffects.risingCoreEffects",
            "effects.risingBoomEveryBlocks", "risingEffects.risingBoomEveryBlocks",
            "effects.risingEffectsPerTick", "risingEffects.risingEffectBurstsPerTick",

            "failures.failedExplosionsBreakBlocks", "gashAndSpikeBlasts.blastsBreakBlocks",
            "failures.failedExplosionCount", "gashAndSpikeBlasts.blastCount",
            "failures.failedExplosionPower", "gashAndSpikeBlasts.blastPower",
            "failures.gashLengthMin", "gashStyle.gashMinLength",
            "failures.gashLengthMax", "gashStyle.gashMaxLength",
            "failures.gashWidth", "gashStyle.gashWidth",
            "failures.gashDepth", "gashStyle.gashDepth",
            "failures.gashSmokeTicks", "gashStyle.gashSmokeDurationTicks",
            "failures.spikeHeightMin", "spikeStyle.spikeMinHeight",
            "failures.spikeHeightMax", "spikeStyle.spikeMaxHeight",
            "ridge.ridgeVentMin", "ridgeStyle.ridgeConeCountMin",
            "ridge.ridgeVentMax", "ridgeStyle.ridgeConeCountMax",

            "molten.buildStyle", "moltenBuild.buildMode",
            "molten.coolDelayMin", "moltenBuild.lavaCoolDelayMinTicks",
            "molten.coolDelayMax", "moltenBuild.lavaCoolDelayMaxTicks",
            "molten.lavaFaceThickness", "moltenBuild.lavaSkinThickness",
            "molten.lavaFlowDistance", "moltenBuild.lavaFlowCoolDistance",
            "molten.oreCarryUp", "materials.carryPlumeOres",
            "molten.oreCarryMultiplier", "materials.carriedOreMultiplier",
            "molten.coolPerTick", "moltenBuild.lavaCooledPerTick",
            "molten.autoTpsThreshold", "moltenBuild.autoModeMaxTickMs",

            "variance.variance", "volcanoSize.shapeVariance",
            "variance.giantHeightMin", "volcanoSize.giantConeMinHeight",
            "variance.giantHeightMax", "volcanoSize.giantConeMaxHeight",
            "variance.plumeWidthMin", "magmaCore.plumeRadiusMin",
            "variance.plumeWidthMax", "magmaCore.plumeRadiusMax",

            "destruction.naturalIgnoresBlockEntities", "destruction.naturalIgnoresBlockEntities",
            "destruction.commandIgnoresBlockEntities", "destruction.commandIgnoresBlockEntities",
            "destruction.wandIgnoresBlockEntities", "destruction.wandIgnoresBlockEntities",
            "destruction.orbIgnoresBlockEntities", "destruction.orbIgnoresBlockEntities",

            "vulcanization.vulcanizationEnabled", "vulcanization.vulcanizationEnabled",
            "vulcanization.orbWandSpawnAnywhere", "vulcanization.orbWandSpawnAnywhere",
            "vulcanization.orbIgnoresProtection", "vulcanization.orbIgnoresProtection",
            "vulcanization.wandIgnoresProtection", "vulcanization.wandIgnoresProtection",
            "vulcanization.wandRange", "vulcanization.wandRangeBlocks",
            "vulcanization.wandCooldownTicks", "vulcanization.wandCooldownTicks",
            "vulcanization.wandAggroRadius", "vulcanization.wandAggroRadiusBlocks",
            "vulcanization.wandAggroTicks", "vulcanization.wandAggroDurationTicks",
            "vulcanization.wandPassiveDamage", "vulcanization.wandPeacefulMobDamage",
            "vulcanization.dungeonBookChance", "vulcanization.dungeonBookChancePercent",
            "vulcanization.anvilBookCost", "vulcanization.anvilBookXpCost",
            "vulcanization.orbWeightCone", "coneStyle.coneOrbWandWeight",
            "vulcanization.orbWeightOcean", "oceanStyle.oceanOrbWandWeight",
            "vulcanization.orbWeightGash", "gashStyle.gashOrbWandWeight",
            "vulcanization.orbWeightSpike", "spikeStyle.spikeOrbWandWeight",
            "vulcanization.orbWeightRidge", "ridgeStyle.ridgeOrbWandWeight",
    };

    /** Keys with no 8.0.9.13 equivalent; dropped once the file is migrated. */
    private static final List<String> DROPPED = List.of(
            "failures.failChance", "failures.failGashWeight", "failures.failSpikeWeight",
            "ridge.ridgeChance", "ridge.ridgeLengthMin", "ridge.ridgeLengthMax",
            "vulcanization.orbWeightMountain", "shape.mountainBiomes");

    /**
     * Does nothing unless the file exists and contains at least one old key. Called on an
     * up-to-date file, it returns without touching the disk, so it can run on every load.
     */
    public static void run(Path file) {
        // A missing path or a directory means there is nothing to migrate, so it returns without
        // logging.
        if (!Files.isRegularFile(file)) return;
        CommentedConfig cfg;
        // Any read or parse error is logged and the method returns before anything is changed or
        // backed up.
        try (Reader r = Files.newBufferedReader(file)) {
            cfg = new TomlParser().parse(r);
        } catch (Exception e) {
            LavaDynamics.LOG.warn("Could not read {} to migrate old config keys: {}", file, e.toString());
            return;
        }
        // Detection is kept apart from the move loop so that a current file is never rewritten.
        boolean old = false;
        // Identical pairs are skipped because they would always match a current file and force a
        // needless rewrite. The loop stops at the first real hit.
        for (int i = 0; i < RENAMES.length && !old; i += 2) {
            if (!RENAMES[i].equals(RENAMES[i + 1]) && cfg.contains(RENAMES[i])) old = true;
        }
        // A file holding only dropped keys still counts as old, so those keys get removed.
        for (String d : DROPPED) {
            if (cfg.contains(d)) old = true;
        }
        if (!old) return;

        int moved = 0;
        for (int i = 0; i < RENAMES.length; i += 2) {
            String from = RENAMES[i];
            String to = RENAMES[i + 1];
            // Pairs with equal names are never moved, and absent old keys are ignored.
            if (from.equals(to) || !cfg.contains(from)) continue;
            Object value = cfg.get(from);
            // The old key is always removed, but its value is copied only when the new key is
            // missing. If both exist, the new value wins and `moved` is not incremented.
            cfg.remove(from);
            if (!cfg.contains(to)) {
                cfg.set(to, value);
                moved++;
            }
        }
        // Runs after renaming, so values that came from `ridge.ridgeVentMin`/`Max` are clamped
        // too. For example 7 becomes 5, 1 becomes 3, and a fractional 4.7 truncates to 4.
        clampInt(cfg, "ridgeStyle.ridgeConeCountMin", 3, 5);
        clampInt(cfg, "ridgeStyle.ridgeConeCountMax", 3, 5);
        // failChance / ridgeChance became per-style spawn weights; when all of them are still at
        // their old defaults, nothing is derived and the new defaults apply.
        double fail = num(cfg, "failures.failChance", 15);
        double ridge = num(cfg, "ridge.ridgeChance", 3);
        double gw = Math.max(0, num(cfg, "failures.failGashWeight", 1));
        double sw = Math.max(0, num(cfg, "failures.failSpikeWeight", 1));
        // Any one changed input triggers derivation. Example: fail 20, ridge 5, gash weight 3,
        // spike weight 1 gives split 0.75, gash 15, spike 5 and cone 75.
        if (fail != 15 || ridge != 3 || gw != 1 || sw != 1) {
            // Both weights were clamped to at least zero, so only two zeros reach this branch. An
            // even split then avoids dividing by zero.
            double split = (gw + sw <= 0) ? 0.5 : gw / (gw + sw);
            double gash = fail * split;
            double spike = fail - gash;
            // Whatever chance is not taken by failures or ridges goes to cones, floored at zero.
            // For example, fail 90 plus ridge 20 gives cone 0 rather than -10.
            double cone = Math.max(0, 100 - fail - ridge);
            setIfAbsent(cfg, "gashStyle.gashSpawnWeight", (int) Math.round(gash));
            setIfAbsent(cfg, "spikeStyle.spikeSpawnWeight", (int) Math.round(spike));
            setIfAbsent(cfg, "ridgeStyle.ridgeSpawnWeight", (int) Math.round(ridge));
            setIfAbsent(cfg, "coneStyle.coneSpawnWeight", (int) Math.round(cone));
            // Ocean volcanoes get the same weight as cones.
            setIfAbsent(cfg, "oceanStyle.oceanSpawnWeight", (int) Math.round(cone));
            // Fallback chances keep the unrounded double and are capped at 100, while the spawn
            // weights above are rounded to ints. Existing values are never overwritten.
            setIfAbsent(cfg, "gashStyle.gashFallbackChancePercent", Math.min(100, gash));
            setIfAbsent(cfg, "spikeStyle.spikeFallbackChancePercent", Math.min(100, spike));
            setIfAbsent(cfg, "ridgeStyle.ridgeFallbackChancePercent", Math.min(100, ridge));
            setIfAbsent(cfg, "coneStyle.coneFallbackChancePercent", Math.min(100, cone));
            setIfAbsent(cfg, "oceanStyle.oceanFallbackChancePercent", Math.min(100, cone));
            LavaDynamics.LOG.info("Config migration: failChance {} / ridgeChance {} became weights cone {}, ocean {}, ridge {}, gash {}, spike {}",
                    fail, ridge, Math.round(cone), Math.round(cone), Math.round(ridge),
                    Math.round(gash), Math.round(spike));
        }
        // Removal happens only after the derived weights have been read from these keys.
        for (String d : DROPPED) cfg.remove(d);
        // Rebuild the file in LDConfig entry order, with defaults filling anything the old file lacked.
        CommentedConfig ordered = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (LDConfig.Entry e : LDConfig.entries()) {
            List<String> path = e.value().getPath();
            // Missing settings get the entry's default, so the rewritten file is complete.
            Object value = cfg.contains(path) ? cfg.get(path) : e.value().getDefault();
            // Enums are stored by constant name so the writer emits plain strings.
            if (value instanceof Enum<?> en) value = en.name();
            // Each list is written as a new `ArrayList` holding the same elements, rather than the
            // list object taken from the old config or the default.
            if (value instanceof List<?> l) value = new ArrayList<>(l);
            ordered.set(path, value);
        }
        cfg = ordered;
        try {
            // The backup sits in the same directory as the config, with the suffix appended to the
            // full file name.
            Path bak = file.resolveSibling(file.getFileName() + ".pre-8.0.9.13.bak");
            // The copy runs before the write, so if copying throws, the original is never
            // overwritten. `REPLACE_EXISTING` lets a later migration replace an earlier backup.
            Files.copy(file, bak, StandardCopyOption.REPLACE_EXISTING);
            // `WritingMode.REPLACE` overwrites the whole file with the rebuilt config.
            new TomlWriter().write(cfg, file, WritingMode.REPLACE);
            LavaDynamics.LOG.info("Config migration: moved {} settings in {} to the 8.0.9.13 key names; the old file is saved as {}",
                    moved, file.getFileName(), bak.getFileName());
        } catch (Exception e) {
            LavaDynamics.LOG.warn("Could not write migrated config {}: {}", file, e.toString());
        }
    }

    /**
     * Returns the value as a double when it is any `Number`. A missing key or a non-numeric value,
     * such as the string "15", yields `def`.
     */
    private static double num(CommentedConfig cfg, String path, double def) {
        return cfg.get(path) instanceof Number n ? n.doubleValue() : def;
    }

    /** Sets {@code path} only when the migrated config does not already define it. */
    private static void setIfAbsent(CommentedConfig cfg, String path, Object value) {
        if (!cfg.contains(path)) cfg.set(path, value);
    }

    /**
     * Clamps `path` into `lo..hi` after truncating it to an int. Missing or non-numeric values are
     * left untouched.
     */
    private static void clampInt(CommentedConfig cfg, String path, int lo, int hi) {
        if (cfg.get(path) instanceof Number n) {
            cfg.set(path, Math.max(lo, Math.min(hi, n.intValue())));
        }
    }
}

/*
 * Plans a volcano on one column, then runs it as a sequence of stages, doing a bounded amount of
 * block work on each tick and keeping all progress in the Volcano object so the next tick resumes
 * where the last one stopped. plan reads the ground and the water depth, rolls the style, height,
 * radius, caldera and plume, caches surface heights over the whole reach, and refuses when chunks
 * are unloaded or protected. tick sets the static destructive flag for one stage step. In the
 * normal path the core rises, the ground is recorded per column, the cone is built layer by layer,
 * the top is blown, lava is pooled, and the ore pass takes over; failed and ridge styles branch
 * into blasting and forming instead. Each stage first checks the chunks it needs and pauses
 * without doing anything when they are missing.
 */
package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

/**
 * The volcano: plans it once and then runs it as a resumable state machine,
 * a few blocks per tick. Chunks that are not loaded pause the current stage.
 */
public final class Eruptions {

    /**
     * The class holds only static members, so the private constructor keeps it from being created.
     */
    private Eruptions() {
    }

    /** Block update flags: quiet placement, or placement with full updates. */
    private static final int FLAGS_QUIET = Block.UPDATE_CLIENTS, FLAGS_ALL = Block.UPDATE_ALL;

    /** Lava with its level set to 8. */
    static BlockState flowingLava() {
        // Any non-zero level makes this a non-source lava block. Plume layers and molten faces use
        // it, while caldera sources use sourceLava instead.
        return Blocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, 8);
    }

    /**
     * The default lava state has level 0, which makes it a source block; placeCalderaSource is the
     * only place that sets it.
     */
    static BlockState sourceLava() {
        return Blocks.LAVA.defaultBlockState();
    }

    /**
     * Set for the duration of one {@link #tick} from the volcano's own
     * destructive flag: while set, block entities are no longer spared.
     * Static because volcanoes tick one at a time; the flag is cleared in a
     * {@code finally}.
     */
    static boolean destructive = false;

    /**
     * Blocks that hold data (chests, furnaces, beds...) are never removed or
     * paved over, unless the ticking volcano is destructive.
     */
    static boolean keepsBlockEntity(BlockState s) {
        // While tick has destructive set from a destructive volcano, this is false for every
        // block, so blocked, hard and the blow and pool clears may remove block entities.
        return s.hasBlockEntity() && !destructive;
    }

    /** Whether an eruption must leave this block alone. */
    static boolean blocked(Level level, BlockPos p, BlockState s) {
        // The block-entity test comes first, so a kept block entity counts as blocked even when it
        // is lava-like or replaceable.
        if (keepsBlockEntity(s)) return true;
        // Lava and fillable blocks are overwritten freely, whatever their destroy speed.
        if (isLava(s) || canFill(s)) return false;
        // A negative destroy speed is how the game marks unbreakable blocks, such as bedrock.
        return s.getDestroySpeed(level, p) < 0.0f; // unbreakable
    }

    /**
     * The reason a {@link #plan} could not be made, reported to whoever asked.
     */
    public enum PlanResult {
        /** The volcano was planned. */
        OK,
        /** The footprint is not loaded. */
        UNLOADED,
        /** Protected chunks: a block entity too close to build on. */
        PROTECTED,
        /** No room: no ground found, or no space below the build limit. */
        NO_ROOM,
        /** No style could be picked. */
        NO_STYLE
    }

    /**
     * A plan and its result: the volcano when {@code result} is
     * {@link PlanResult#OK}, null otherwise.
     */
    public record Plan(PlanResult result, Volcano volcano) {
    }

    /**
     * The plain-language reason a plan was refused, for the command that asked.
     * {@code x}/{@code y}/{@code z} are the position that was being planned.
     */
    public static Component planFailure(ServerLevel level, PlanResult result, int x, int y, int z) {
        // The switch is exhaustive over PlanResult, so adding a result forces a message here. OK
        // only gives a plain literal.
        return switch (result) {
            case OK -> Component.literal("ok");
            case UNLOADED -> Component.translatable(
                    "lavadynamics.why.plan_unloaded", x, z);
            case PROTECTED -> {
                // Looks the offending block entity up again around x/z. When none is found there,
                // the generic protected message with the radius and position is used instead.
                var be = VolcanoPlacement.blockEntityAround(level, x, z);
                yield be == null
                        ? Component.translatable("lavadynamics.why.plan_protected",
                                LDConfig.PROTECT_RADIUS.get(), x, y, z)
                        : Component.translatable("lavadynamics.why.block_entity",
                                LDConfig.PROTECT_RADIUS.get(), be.getX(), be.getY(),
                                be.getZ(), VolcanoPlacement.blockName(level, be));
            }
            case NO_ROOM -> Component.translatable(
                    "lavadynamics.why.plan_no_room", x, z);
            case NO_STYLE -> Component.translatable("lavadynamics.why.plan_no_style");
        };
    }

    /**
     * Plans a volcano on the column at x/z. The result carries the volcano,
     * or the reason it could not be planned. The base is the ground under
     * the surface, ocean floors included.
     */
    public static Plan plan(ServerLevel level, int x, int z, int pocketY,
                            Style forcedStyle, boolean forced, RandomSource random) {
        // Only the centre chunk is checked here; the whole footprint is checked further down, once
        // the shape and reach are known.
        if (level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null) {
            return new Plan(PlanResult.UNLOADED, null);
        }
        // surfaceY gives MIN_VALUE for an unloaded chunk or a column with no terrain at all, and
        // both cases are reported as NO_ROOM.
        int baseY = surfaceY(level, x, z);
        if (baseY == Integer.MIN_VALUE) return new Plan(PlanResult.NO_ROOM, null);
        // top is at least baseY + 1, so the water count may run zero times. The count walks up
        // from just above the ground and stops at the first non-water block: with ground at 40,
        // water at 41 to 45 and air at 46, water is 5.
        int top = Math.max(baseY + 1, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z));
        int water = 0;
        for (int y = baseY + 1; y < top; y++) {
            if (level.getFluidState(new BlockPos(x, y, z)).is(FluidTags.WATER)) water++;
            else break;
        }
        // The biome is read at the ground block, not at the water surface, so a seabed column
        // reports the ocean biome.
        Holder<Biome> biome = level.getBiome(new BlockPos(x, baseY, z));

        // Unforced volcanoes roll a natural style; three blocks of water, or
        // any water in an ocean biome, counts as underwater.
        Style style = forcedStyle;
        if (style == null) {
            // For example, 2 blocks of water in a plains biome is not oceanish, while 1 block in
            // an ocean biome is.
            boolean oceanish = water >= 3 || (water > 0 && Lists.isOcean(biome));
            style = VolcanoPlacement.pickNatural(random, oceanish);
            if (style == null) return new Plan(PlanResult.NO_STYLE, null);
        }

        // hMax is lifted to hMin so that a reversed config still gives an empty-or-positive band;
        // the ocean branch uses hMax to size its random term.
        int hMin = LDConfig.HEIGHT_MIN.get();
        int hMax = Math.max(hMin, LDConfig.HEIGHT_MAX.get());
        int h = rollHeight(random, style);
        // Only cone-like styles can be giants. The rolled height reaches the giant minimum through
        // rollHeight's giant branch, or when the configured band itself reaches that high.
        boolean giant = style.coneLike()
                && h >= LDConfig.GIANT_HEIGHT_MIN.get();
        int radius;
        int caldera;

        // Each style reuses radius and caldera for its own meaning: the gash stores its length and
        // width in them, and the ridge stores its vent count in caldera.
        switch (style) {
            // For example, a non-giant with water 10, h 20 and hMax 30: h / 2 is 10, nextInt(15)
            // gives, say, 5, so the term is 15, and h becomes 10 + 15 = 25. A slope of 2.5 then
            // gives radius round(62.5) = 63, before clamping to 8 and the configured maximum.
            case OCEAN -> {
                // Ocean volcanoes build up from the water depth; only giants
                // keep their full roll.
                h = giant
                        ? Math.max(h, water + 8)
                        : water + Math.max(3, h / 2 + random.nextInt(Math.max(1, hMax / 2)));
                // Giant slopes of 1.15 to 1.5 keep tall ocean volcanoes steeper than the 2.2 to
                // 2.8 of small ones, so their radius stays closer to the cap.
                double slope = giant
                        ? 1.15 + random.nextDouble() * 0.35
                        : 2.2 + random.nextDouble() * 0.6;
                radius = Mth.clamp((int) Math.round(h * slope), 8, LDConfig.MAX_RADIUS.get());
                caldera = calderaSize(random, radius);
            }
            case GASH -> {
                // A gash is half as tall as the rolled height, but at least 4 blocks.
                h = Math.max(4, h / 2);
                int lo = Math.min(LDConfig.GASH_LENGTH_MIN.get(), LDConfig.GASH_LENGTH_MAX.get());
                int hi = Math.max(LDConfig.GASH_LENGTH_MIN.get(), LDConfig.GASH_LENGTH_MAX.get());
                // The min/max swap means a config with the bounds reversed still gives a valid
                // range for Mth.nextInt.
                radius = Mth.nextInt(random, lo, hi); // gash length
                caldera = LDConfig.GASH_WIDTH.get();
            }
            case SPIKE -> {
                int lo = Math.min(LDConfig.SPIKE_HEIGHT_MIN.get(), LDConfig.SPIKE_HEIGHT_MAX.get());
                int hi = Math.max(LDConfig.SPIKE_HEIGHT_MIN.get(), LDConfig.SPIKE_HEIGHT_MAX.get());
                h = Mth.nextInt(random, lo, hi);
                // A spike ignores the rolled height, takes its own band, and gets a radius of 3 to
                // 5 and a caldera of 1.
                radius = 3 + random.nextInt(3);
                caldera = 1;
            }
            case RIDGE -> {
                h = Math.max(4, h * 2 / 3);
                // The radius is 0 for now; after the volcano is filled in, a ridge gets
                // RidgeForms.lineReach instead.
                radius = 0;
                int vmin = Math.min(LDConfig.RIDGE_VENT_MIN.get(), LDConfig.RIDGE_VENT_MAX.get());
                int vmax = Math.max(LDConfig.RIDGE_VENT_MIN.get(), LDConfig.RIDGE_VENT_MAX.get());
                caldera = Mth.nextInt(random, vmin, vmax); // vent count
            }
            // For other cone styles, for example h 30 with slope 2.2 gives radius 66. Giant slopes
            // of 1.05 to 1.45 make giants narrower for their height.
            default -> {
                double slope = giant
                        ? 1.05 + random.nextDouble() * 0.4
                        : 1.9 + random.nextDouble() * 0.7;
                radius = Mth.clamp((int) Math.round(h * slope), 8, LDConfig.MAX_RADIUS.get());
                caldera = calderaSize(random, radius);
            }
        }

        // Leave room for the overshoot below the build limit.
        int oMin = LDConfig.OVERSHOOT_MIN.get();
        // over is the largest overshoot allowed, so summit + over + 2 stays within the build limit
        // whatever overshoot is rolled later for topY.
        int over = Math.max(oMin, LDConfig.OVERSHOOT_MAX.get());
        // For example, with a max Y of 320, an over of 12, base 300 and h 40: summit = min(340,
        // 306) = 306.
        int summit = Math.min(baseY + h, level.getMaxY() - over - 2);
        // Cone-like styles need at least 3 blocks of rise and are refused otherwise. Other styles
        // are pushed up to base + 3 where the limit allows.
        if (style.coneLike() && summit - baseY < 3) return new Plan(PlanResult.NO_ROOM, null);
        if (summit < baseY + 3) summit = Math.min(baseY + 3, level.getMaxY() - over - 2);
        // h is recomputed from the summit actually kept, so later steps that read the height see
        // the capped value.
        h = Math.max(3, summit - baseY);

        Volcano v = new Volcano();
        v.x = x;
        v.z = z;
        // The seed makes later randomness repeat: the plume wobble phase and the caldera lake's
        // generator both come from it, so every tick and every reload computes the same values.
        v.seed = random.nextLong();
        v.style = style.code();
        // Shaft sizes map to 0, 1 and 2; the random setting picks one of the three evenly.
        v.shaft = switch (LDConfig.SHAFT_SIZE.get()) {
            case small -> 0;
            case medium -> 1;
            case large -> 2;
            case random -> random.nextInt(3);
        };
        // The variance of 0 to 1 is stored as a whole percentage, so 0.37 becomes 37. rollPlume
        // treats 5 or less as no variance.
        v.varianceQ = (int) Math.round(100 * Mth.clamp(LDConfig.VARIANCE.get(), 0, 1));
        // The plume is rolled from the final, capped height, not from the first roll.
        v.plumeR = rollPlume(random, h, hMin, v.shaft, v.varianceQ);
        v.baseY = baseY;
        v.summitY = summit;
        // topY is the summit plus an overshoot rolled between the min and max, kept below the
        // build limit. The core and the blow explosion can reach up to it.
        v.topY = Math.min(level.getMaxY() - 1,
                summit + Mth.nextInt(random, oMin, over));
        v.radius = radius;
        v.calderaR = caldera;
        // The core starts at the pocket, but never at or above the base. For example, a pocket of
        // 60 over a base of 50 starts it at 49.
        v.headY = Math.min(pocketY, baseY - 1);
        // Stages are stored as ordinals, so the order of the Stage constants must stay stable for
        // saved volcanoes.
        v.stage = Stage.RISING.ordinal();
        // A ridge keeps its line reach in the radius.
        if (style == Style.RIDGE) v.radius = RidgeForms.lineReach(v);

        // Cache the start surface around the whole reach, so later stages
        // read it instead of sampling the heightmaps again.
        cacheSurfaces(level, v);

        // Refuse to build near chunks holding block entities, unless the
        // volcano is forced or disaster mode is on; the footprint must be
        // loaded either way.
        int pr = LDConfig.PROTECT_RADIUS.get();
        int cx = x >> 4, cz = z >> 4;
        // need covers both the footprint and the cached surface reach, so every chunk that later
        // stages will read must be loaded before the plan is accepted.
        int need = Math.max(v.shape().footprint, v.surfaceReach);
        if (!loaded(level, v, need)) return new Plan(PlanResult.UNLOADED, null);
        // Protection is skipped for forced volcanoes and in disaster mode.
        if (!forced && LDConfig.PROTECT_CHUNKS.get() && !LDConfig.DISASTER.get()) {
            // The scan covers chunks within pr chunks of the centre chunk; for example, pr 2 scans
            // a 5 by 5 square of chunks.
            for (int dx = cx - pr; dx <= cx + pr; dx++) {
                for (int dz = cz - pr; dz <= cz + pr; dz++) {
                    // Chunks that are not loaded return null and are skipped, so only loaded
                    // chunks can refuse the plan.
                    var chunk = level.getChunkSource().getChunkNow(dx, dz);
                    if (chunk != null && !chunk.getBlockEntities().isEmpty()) return new Plan(PlanResult.PROTECTED, null);
                }
            }
        }
        // Only this path returns a volcano; every refusal above returns a null volcano.
        return new Plan(PlanResult.OK, v);
    }

    /**
     * Most volcanoes sit in the configured height band. Scaled by the variance
     * setting, cone-like styles may roll a giant height, and any style may
     * roll a stump below the band.
     */
    private static int rollHeight(RandomSource random, Style style) {
        // variance scales both rare branches. At 0 every roll falls in the band; at 1 a cone rolls
        // a giant 10% of the time and a stump another 16%.
        double v = Mth.clamp(LDConfig.VARIANCE.get(), 0, 1);
        int typMin = LDConfig.HEIGHT_MIN.get();
        int typMax = Math.max(typMin, LDConfig.HEIGHT_MAX.get());
        int gMin = LDConfig.GIANT_HEIGHT_MIN.get();
        int gMax = Math.max(gMin, LDConfig.GIANT_HEIGHT_MAX.get());
        // One uniform draw decides the branch. For cone styles the giant test runs first, so
        // stumps take the part of the 0.26 × v range above 0.10 × v.
        double u = random.nextDouble();
        if (style.coneLike() && v > 0 && u < 0.10 * v) {
            // An exponent below 1 pushes t toward 1. For example, gMin 80, gMax 120 and a draw of
            // 0.5 give t ≈ 0.637 and height 80 + 25 = 105.
            double t = Math.pow(random.nextDouble(), 0.65); // bias toward the high end
            return Mth.clamp(gMin + (int) Math.round((gMax - gMin) * t), gMin, gMax);
        }
        if (v > 0 && u < 0.26 * v) {
            // For example, a band of 20 to 40 gives stumps between 10 and max(10, 20 + 6) = 26.
            // Stumps are never below 3.
            int lo = Math.max(3, typMin / 2);
            int hi = Math.max(lo, typMin + Math.max(1, (typMax - typMin) / 3));
            return Mth.nextInt(random, lo, hi); // a stump
        }
        // The bulk: within the configured band, biased toward its top.
        double t = Math.pow(random.nextDouble(), 0.85);
        // For example, with the band 20 to 40 and a draw of 0.5, t = 0.5^0.85 ≈ 0.555, so the
        // height is 20 + round(11.1) = 31.
        return typMin + (int) Math.round((typMax - typMin) * t);
    }

    /**
     * The plume radius for a volcano. Without variance it is set by the shaft
     * size; with variance, taller volcanoes get wider plumes, with some
     * random spread.
     */
    private static int rollPlume(RandomSource random, int height, int typMin, int shaft, int varianceQ) {
        int pMin = LDConfig.PLUME_WIDTH_MIN.get();
        int pMax = Math.max(pMin, LDConfig.PLUME_WIDTH_MAX.get());
        // A whole-percentage variance of 5 or less counts as none, so small variance settings give
        // the fixed shaft-based width.
        if (varianceQ <= 5) { // no variance: width by shaft size
            return switch (shaft) {
                case 0 -> Math.max(1, pMin);
                case 1 -> Math.min(pMax, Math.max(1, pMin));
                default -> Math.min(pMax, Math.max(2, pMin));
            };
        }
        // Taller volcanoes widen toward the maximum, scaled by the variance.
        int gMax = Math.max(typMin + 1, LDConfig.GIANT_HEIGHT_MAX.get());
        // The giant maximum is lifted to at least typMin + 1, so the divisor is never zero.
        // strength is where the height lies between the typical minimum and the giant maximum,
        // clamped to 0 to 1.
        double strength = Mth.clamp((double) (height - typMin) / (gMax - typMin), 0, 1);
        // The base of 0.2 means even a short volcano with full variance sits a fifth of the way
        // into the range, before jitter.
        double t = 0.2 + 0.8 * strength * (varianceQ / 100.0);
        // The jitter is plus or minus 0.2. For example, typMin 20, a giant max of 120, height 70
        // and variance 100 give strength 0.5 and t 0.6; with no jitter and widths 1 to 4, the
        // plume is 1 + round(1.8) = 3.
        t = Mth.clamp(t + (random.nextDouble() - 0.5) * 0.4, 0, 1);
        return Mth.clamp(pMin + (int) Math.round((pMax - pMin) * t), pMin, pMax);
    }

    /** Caldera radius scaled to the volcano, at most a third of its radius. */
    private static int calderaSize(RandomSource random, int radius) {
        int cMin = LDConfig.CALDERA_MIN.get();
        int cMax = Math.max(cMin, LDConfig.CALDERA_MAX.get());
        // The roll is clamped to between 2 and a third of the radius. For example, caldera bounds
        // of 3 to 8 with radius 12 cap the result at 4, and any radius below 9 pins it to 2.
        return Mth.clamp(Mth.nextInt(random, cMin, cMax), 2, Math.max(2, radius / 3));
    }

    /** The ground Y at x/z, searched down from the highest heightmap. */
    static int surfaceY(ServerLevel level, int x, int z) {
        // minY + 1 as the lowest start means the scan begins at the highest heightmap and searches
        // down to just above the world bottom.
        return surfaceY(level, x, z, level.getMinY() + 1);
    }

    /**
     * The ground Y at x/z, searched down from the highest of several
     * heightmaps (and at least {@code atLeast}). When the worldgen ocean-floor
     * heightmap lies more than 8 blocks above the ground found, that floor is
     * used instead. MIN_VALUE when the chunk is not loaded or no ground is found.
     */
    static int surfaceY(ServerLevel level, int x, int z, int atLeast) {
        // An unloaded chunk is reported as MIN_VALUE, the same as a column with no ground.
        LevelChunk chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk == null) return Integer.MIN_VALUE;
        int start = atLeast;
        // Heightmaps give the first free Y above a column, so starting at their highest value
        // scans that empty block first and then works down. Taking the highest of four lets a
        // tree, or a player build taller than the worldgen surface, still be searched below.
        start = Math.max(start, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z));
        start = Math.max(start, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z));
        start = Math.max(start, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z));
        start = Math.max(start, level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z));
        int found = findGround(level, x, start, z, level.getMinY() + 1);
        // The correction needs a primed ocean-floor heightmap. For example, a worldgen floor at 60
        // with ground found at 45 (more than 8 below) returns 60, while ground found at 55 is
        // kept.
        if (found != Integer.MIN_VALUE && chunk.hasPrimedHeightmap(Heightmap.Types.OCEAN_FLOOR_WG)) {
            int floorWg = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 1;
            if (floorWg > level.getMinY() + 1 && found < floorWg - 8) return floorWg;
        }
        return found;
    }

    /**
     * How far from x/z anything of this volcano reaches: the shape's
     * footprint, or the wider reach of a ridge, gash or spike. The
     * start-surface cache covers this whole square.
     */
    static int featureReach(Volcano v) {
        Style st = Style.byId(v.style);
        // A ridge reaches 6 past its line so that the ends of the line fall inside the cache.
        if (st == Style.RIDGE) return RidgeForms.lineReach(v) + 6;
        if (st == Style.GASH) {
            // For a gash, radius holds the length, which is lifted to the configured minimum. For
            // example, length 40 gives 20 + max(8, 13) + 16 = 49, unless the footprint is wider.
            int len = Math.max(LDConfig.GASH_LENGTH_MIN.get(), v.radius);
            return Math.max(v.shape().footprint, len / 2 + Math.max(8, len / 3) + 16);
        }
        int reach = Math.max(8, v.shape().footprint);
        if (st == Style.SPIKE) {
            // A spike widens the reach with its height. For example, a 30-block spike gives
            // ceil(27) + 16 = 43.
            int h = Math.max(8, v.summitY - v.baseY);
            reach = Math.max(reach, (int) Math.ceil(h * 0.9) + 16);
        }
        return reach;
    }

    /**
     * Samples {@link #surfaceY} across the whole reach once and keeps the grid,
     * so later stages read a local lookup instead of the heightmaps.
     */
    static void cacheSurfaces(ServerLevel level, Volcano v) {
        int reach = featureReach(v);
        v.surfaceReach = reach;
        // The grid is row-major with dz as the outer loop. plannedSurfaceY indexes it the same
        // way, as (dz + r) × side + (dx + r).
        int side = 2 * reach + 1;
        v.surface = new ArrayList<>(side * side);
        // The whole grid is sampled during plan, in one call. For example, reach 40 means 81 × 81
        // = 6561 surface searches.
        for (int dz = -reach; dz <= reach; dz++) {
            for (int dx = -reach; dx <= reach; dx++) {
                v.surface.add(surfaceY(level, v.x + dx, v.z + dz));
            }
        }
    }

    /**
     * {@link #surfaceY} served from the plan's cache, falling back to a live
     * sample outside it or where the cache has no ground.
     */
    static int plannedSurfaceY(ServerLevel level, Volcano v, int x, int z) {
        int dx = x - v.x, dz = z - v.z;
        int r = v.surfaceReach, side = 2 * r + 1;
        // The cache is used only when its size matches the current reach; otherwise every lookup
        // falls through to a live search.
        if (r > 0 && v.surface.size() == side * side
                && Math.abs(dx) <= r && Math.abs(dz) <= r) {
            int y = v.surface.get((dz + r) * side + (dx + r));
            // Cached MIN_VALUE entries, from an unloaded chunk or a column without ground at plan
            // time, are sampled again live.
            if (y != Integer.MIN_VALUE) return y;
        }
        // The live search starts no lower than the volcano's base.
        return surfaceY(level, x, z, v.baseY);
    }

    /**
     * The highest top block among several heightmaps at x/z, at least
     * {@code atLeast}.
     */
    static int coverTop(ServerLevel level, int x, int z, int atLeast) {
        // With no chunk to read, atLeast is returned as it was given.
        if (level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null) return atLeast; // unloaded: keep the given height
        int top = atLeast;
        // Each heightmap value minus 1 is the top block itself, not the free space above it.
        top = Math.max(top, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1);
        top = Math.max(top, level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z) - 1);
        top = Math.max(top, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1);
        return top;
    }

    /**
     * The highest terrain block at/below startY, else MIN_VALUE.
     * Terrain excludes trees, plants and fluids.
     */
    static int findGround(Level level, int x, int startY, int z, int minY) {
        // The scan is inclusive at both ends and returns the first terrain block found going down.
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, startY, z);
        for (int y = startY; y >= minY; y--) {
            p.setY(y);
            if (isTerrain(level.getBlockState(p))) return y;
        }
        return Integer.MIN_VALUE;
    }

    /** Solid ground: not air, replaceable, fluid, leaves or logs. */
    static boolean isTerrain(BlockState s) {
        // Leaves, logs and fluids are excluded so that a tree canopy or a water surface is never
        // taken as the volcano's ground.
        return !s.isAir() && !s.canBeReplaced() && s.getFluidState().isEmpty()
                && !s.is(BlockTags.LEAVES) && !s.is(BlockTags.LOGS);
    }

    /** Air or replaceable, and without a block entity. */
    static boolean canFill(BlockState s) {
        // A replaceable block with a block entity is not fillable, so the build never paves over
        // one.
        return (s.isAir() || s.canBeReplaced()) && !s.hasBlockEntity();
    }

    /** Whether every chunk within {@code r} blocks of the volcano's centre is loaded. */
    static boolean loaded(ServerLevel level, Volcano v, int r) {
        // Chunk coordinates use an arithmetic shift, which floors negative values. For example, x
        // 100 with r 20 spans chunks 5 to 7, so 3 × 3 chunks are checked.
        for (int cx = (v.x - r) >> 4; cx <= (v.x + r) >> 4; cx++) {
            for (int cz = (v.z - r) >> 4; cz <= (v.z + r) >> 4; cz++) {
                if (level.getChunkSource().getChunkNow(cx, cz) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    // ------------------------------------------------------------------
    // The build, a few blocks per tick
    // ------------------------------------------------------------------

    /** Advances a volcano by one tick's worth of work. Returns a {@link Finished} when the eruption is over. */
    public static Finished tick(ServerLevel level, Volcano v, VolcanoSavedData data) {
        // The flag is static and read by keepsBlockEntity, so it must be set before any stage code
        // runs.
        destructive = v.destructive;
        try {
            return tickStage(level, v, data);
        } finally {
            // Clearing in finally resets the flag even when a stage throws, so the next volcano or
            // caller does not inherit destructive mode.
            destructive = false;
        }
    }

    /**
     * A null return means the eruption goes on; a Finished is returned exactly when it ends.
     */
    private static Finished tickStage(ServerLevel level, Volcano v, VolcanoSavedData data) {
        long now = level.getGameTime();
        VolcanoShape shape = v.shape();
        int f = shape.footprint;
        // waiting is cleared on every tick and set again only by paused, so it reflects the latest
        // tick alone.
        v.waiting = false;

        switch (v.stage()) {
            case RISING -> {
                // Deep down only the shaft column needs to be loaded; near the
                // surface the whole footprint does.
                if (!loaded(level, v, 2)) { paused(level, v); break; }
                // While the core is deep, only a 2-block radius around the shaft must be loaded;
                // from 2 below the base upward, the whole footprint must be.
                if (v.headY >= v.baseY - 2 && !loaded(level, v, f)) { paused(level, v); break; }
                // nextRise throttles the core to one layer per rise interval; the other checks
                // still run on every tick.
                if (now >= v.nextRise) {
                    v.nextRise = now + LDConfig.RISE_INTERVAL.get();
                    int oldHead = v.headY;
                    if (!rise(level, v)) return blockedCore(v);
                    RisingEffects.onRise(level, v, oldHead);
                    // The small rumble plays on about one rise in 12.
                    if (level.getRandom().nextInt(12) == 0) {
                        rumble(level, v.x, Math.max(v.headY, v.baseY) + 1, v.z, 0.6f);
                    }
                    // When the pocket is at or above the base, headY starts at baseY − 1. Nothing
                    // is built yet, so coreCap is baseY − 1 and the first due rise leaves the head
                    // in place; this branch then fires right away.
                    if (v.headY >= v.baseY - 1) {
                        Style st = Style.byId(v.style);
                        if (st.failed()) {
                            // Failed forms blast first, then form.
                            setStage(level, v, Stage.BLASTING);
                            v.cursorIdx = 0;
                        } else if (st == Style.RIDGE) {
                            // A ridge goes straight to forming its line.
                            setStage(level, v, Stage.FORMING);
                            v.cursorIdx = 0;
                        } else {
                            setStage(level, v, Stage.GROUNDING);
                            v.cursorIdx = 0;
                            // The ground list is sized for the square footprint; GROUNDING fills
                            // it in the same row-major order that build and groundAt read back.
                            v.ground = new ArrayList<>((2 * f + 1) * (2 * f + 1));
                        }
                        rumble(level, v.x, v.baseY + 1, v.z, 2.0f);
                    }
                    data.setDirty();
                }
            }
            case GROUNDING -> {
                if (!loaded(level, v, f)) { paused(level, v); break; }
                int side = 2 * f + 1;
                // For example, footprint 30 gives 61 × 61 = 3721 columns; at 64 blocks per tick
                // the budget is 256 columns, so the stage takes 15 ticks.
                int budget = LDConfig.BLOCKS_PER_TICK.get() * 4;
                while (v.ground.size() < side * side && budget-- > 0) {
                    int idx = v.ground.size();
                    int dx = idx % side - f, dz = idx / side - f;
                    // A column's ground is kept only when the shape covers it and the ground lies
                    // below the shape's surface there; otherwise the column gets MIN_VALUE and
                    // build skips it.
                    int s = shape.surface(dx, dz);
                    int g = Integer.MIN_VALUE;
                    if (s != Integer.MIN_VALUE) {
                        int found = plannedSurfaceY(level, v, v.x + dx, v.z + dz);
                        if (found != Integer.MIN_VALUE && found < s) g = found;
                    }
                    v.ground.add(g);
                }
                if (v.ground.size() >= side * side) {
                    // Building starts one above the lowest ground plot.
                    int low = Integer.MAX_VALUE;
                    for (int g : v.ground) if (g != Integer.MIN_VALUE) low = Math.min(low, g);
                    // When no column has ground, the cursor starts above the summit, so BUILDING
                    // places nothing and moves on once the core is at its cap.
                    v.cursorY = (low == Integer.MAX_VALUE ? v.summitY : low) + 1;
                    v.cursorIdx = 0;
                    setStage(level, v, Stage.BUILDING);
                }
                // Nothing is built yet, so coreCap stays at baseY − 1 and this rise keeps the core
                // waiting just under the base.
                if (!riseIfDue(level, v, now)) return blockedCore(v);
                data.setDirty();
            }
            case BUILDING -> {
                if (!loaded(level, v, f)) { paused(level, v); break; }
                build(level, v);
                if (!riseIfDue(level, v, now)) return blockedCore(v);
                // Both conditions are needed: the sweep must pass the summit, and the core must
                // have caught up with the built height. Otherwise the plume would stop short of
                // the top when the blow runs.
                if (v.cursorY > v.summitY && v.headY >= coreCap(v)) {
                    setStage(level, v, Stage.BLOWING);
                }
                data.setDirty();
            }
            case BLOWING -> {
                if (!loaded(level, v, f)) { paused(level, v); break; }
                // Blowing and pooling each finish in a single tick once their chunks are loaded.
                blow(level, v);
                setStage(level, v, Stage.POOLING);
                data.setDirty();
            }
            case POOLING -> {
                if (!loaded(level, v, f)) { paused(level, v); break; }
                int poolY = pool(level, v);
                // The pool height returned by pool starts the ore pass.
                OrePass.begin(level, v, poolY);
                setStage(level, v, Stage.ORES);
                data.setDirty();
            }
            case BLASTING -> {
                if (!loaded(level, v, Math.max(f, v.surfaceReach))) { paused(level, v); break; }
                // blast returns true only when its work is done; until then the stage repeats on
                // later ticks.
                if (FailedForms.blast(level, v)) {
                    v.cursorIdx = 0;
                    v.cursorY = 0;
                    setStage(level, v, Stage.FORMING);
                }
                data.setDirty();
            }
            case FORMING -> {
                if (!loaded(level, v, Math.max(f, v.surfaceReach))) { paused(level, v); break; }
                Style st = Style.byId(v.style);
                // Styles without their own form are treated as done at once.
                boolean done = switch (st) {
                    case GASH -> FailedForms.gash(level, v);
                    case SPIKE -> FailedForms.spike(level, v);
                    case RIDGE -> RidgeForms.form(level, v);
                    default -> true;
                };
                if (done) {
                    if (st == Style.GASH && LDConfig.GASH_SMOKE_TICKS.get() > 0) {
                        // A gash smokes for a while; cursorY counts the ticks down.
                        v.cursorY = LDConfig.GASH_SMOKE_TICKS.get();
                        setStage(level, v, Stage.LINGERING);
                    } else {
                        OrePass.begin(level, v, v.baseY);
                        setStage(level, v, Stage.ORES);
                    }
                }
                data.setDirty();
            }
            case ORES -> {
                if (!loaded(level, v, OrePass.reach(v))) { paused(level, v); break; }
                if (OrePass.tick(level, v)) {
                    long next = now + LDConfig.POSTGEN_COOLDOWN.get();
                    // finishPool holds MIN_VALUE when no pool height was recorded, so the base is
                    // reported instead.
                    int pool = v.finishPool == Integer.MIN_VALUE ? v.baseY : v.finishPool;
                    return new Finished(v.x, v.z, v.summitY, v.calderaR, pool, next);
                }
                data.setDirty();
            }
            case LINGERING -> {
                if (!loaded(level, v, 2)) { paused(level, v); break; }
                FailedForms.linger(level, v);
                // FailedForms.linger runs on each tick; the gash ends once cursorY has counted
                // down to 0 or below.
                if (v.cursorY <= 0) {
                    long next = now + LDConfig.POSTGEN_COOLDOWN.get();
                    return new Finished(v.x, v.z, v.summitY, v.calderaR, v.baseY, next);
                }
                data.setDirty();
            }
        }
        // Paused stages break out of the switch to here and keep the volcano alive without marking
        // the data dirty.
        return null;
    }

    private static void setStage(ServerLevel level, Volcano v, Stage stage) {
        v.stage = stage.ordinal();
        // Every stage change is logged at info level with the core, ground and summit heights.
        LavaDynamics.LOG.info("Volcano at {} {}: stage {} (core Y {} of {}, ground Y {}, summit Y {}, {} style)",
                v.x, v.z, stage.name(), v.headY, v.topY, v.baseY, v.summitY, Style.byId(v.style).id());
    }

    /** Marks the volcano as waiting and says so, at most once a minute per volcano. */
    private static void paused(ServerLevel level, Volcano v) {
        v.waiting = true;
        long now = level.getGameTime();
        // 1200 game ticks is one minute at the normal 20 ticks per second. waiting is set even
        // when the log is skipped.
        if (now - v.lastPauseLog < 1200) return;
        v.lastPauseLog = now;
        LavaDynamics.debug("Volcano at {} {} paused in stage {}: chunks it needs are not loaded",
                v.x, v.z, v.stage().name());
    }

    /**
     * Raises the core one layer if it is below its cap and the rise interval has elapsed.
     *
     * @return rise's result, so that a core blocked at the base during grounding or building ends
     *         the eruption as it does in the RISING stage; true when no rise was due
     */
    private static boolean riseIfDue(ServerLevel level, Volcano v, long now) {
        if (v.headY >= coreCap(v) || now < v.nextRise) return true;
        v.nextRise = now + LDConfig.RISE_INTERVAL.get();
        return rise(level, v);
    }

    /** Ends an eruption whose core an unbreakable block or block entity stopped at or below the base. */
    private static Finished blockedCore(Volcano v) {
        LavaDynamics.LOG.warn("Volcano at {} {}: the core was stopped at Y {} by an unbreakable block or block entity; eruption ended early", v.x, v.z, v.headY);
        // The early finish reports the stopped core height as summit and pool, a caldera of 0,
        // and Long.MAX_VALUE as the next time.
        return new Finished(v.x, v.z, v.headY, 0, v.headY, Long.MAX_VALUE);
    }

    /**
     * Where the core stops: the highest solid block built so far, capped at
     * the summit; until anything solid is built above the base, just below
     * the base.
     */
    static int coreCap(Volcano v) {
        // For example, with base 50 and summit 80: nothing built gives 49, and a solidTop of 62
        // gives 62. solidTop only rises while the cursor is at or below the summit, so the min is
        // a cap that holds at all times.
        if (v.solidTop < v.baseY) return v.baseY - 1;
        return Math.min(v.summitY, v.solidTop);
    }

    /** How high the solid build reaches, capped at the summit; below the base when nothing is built yet. */
    static int builtHeight(Volcano v) {
        // This is the same value coreCap computes; rise passes it on as the built height and
        // refreshes the layers just under it.
        if (v.solidTop >= v.baseY) return Math.min(v.summitY, v.solidTop);
        return v.baseY - 1;
    }

    /**
     * Raises the core one layer. Below ground the plume's ring becomes vent
     * rock around a lava centre; from the base up the whole plume becomes
     * lava, and the layers just under the built height are placed again.
     *
     * @return false when an unbreakable block or block entity stops the core
     *         at or below the base; true otherwise
     */
    private static boolean rise(ServerLevel level, Volcano v) {
        int cap = coreCap(v);
        // When the head is already at the cap, nothing moves and the rise counts as a success.
        if (v.headY >= cap) return true;
        int y = v.headY + 1;
        if (y > cap) return true;
        // At the build limit the head jumps to the cap instead of placing anything.
        if (y >= level.getMaxY()) {
            v.headY = Math.min(v.topY, cap);
            return true;
        }
        BlockPos center = new BlockPos(v.x, y, v.z);
        BlockState here = level.getBlockState(center);
        // Blocked at or below the base ends the eruption. Above it, the head is moved to the
        // current cap; when the cap grows later, rising resumes from there, past the blocked
        // layer.
        if (blocked(level, center, here)) {
            if (y <= v.baseY) return false;
            v.headY = Math.min(v.topY, cap); // blocked above ground: the core stops here
            return true;
        }
        boolean above = y >= v.baseY;
        RandomSource random = level.getRandom();
        // Below ground the centre block is tallied before it is overwritten, so OreCarry sees the
        // original block; from the base up placeCoreLayer tallies it with the rest of the layer.
        if (!above) OreCarry.tally(v, here);
        if (above) {
            int built = builtHeight(v);
            placeCoreLayer(level, v, y, built, random);
            // The refresh loop runs only when y equals the built height. For example, with base 50
            // and built 62: rising to y 62 places layer 61 again, and any lower y refreshes
            // nothing.
            int refreshFrom = Math.max(v.baseY, built - 1);
            for (int ly = refreshFrom; ly < y; ly++) placeCoreLayer(level, v, ly, built, random);
        } else {
            // Below ground, the disc except its centre becomes vent rock, including terrain,
            // leaving a lava centre that forms the shaft wall.
            int pr = (int) Math.ceil(plumeRadius(v, y));
            for (int dx = -pr; dx <= pr; dx++) {
                for (int dz = -pr; dz <= pr; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    if (!isCore(v, dx, dz, y)) continue;
                    BlockPos p = center.offset(dx, 0, dz);
                    BlockState s = level.getBlockState(p);
                    if (blocked(level, p, s)) continue;
                    OreCarry.tally(v, s);
                    level.setBlock(p, Lists.vent().pick(random), FLAGS_ALL);
                }
            }
            level.setBlock(center, flowingLava(), FLAGS_ALL);
        }
        v.headY = y;
        // Smoke shows on about one in three rises above ground.
        if (above && random.nextInt(3) == 0) {
            level.sendParticles(ParticleTypes.LARGE_SMOKE, v.x + 0.5, y + 1.2, v.z + 0.5,
                    6, 0.6, 0.4, 0.6, 0.02);
        }
        return true;
    }

    /** One plume layer of lava at {@code y}; blocked positions are skipped. */
    private static void placeCoreLayer(ServerLevel level, Volcano v, int y, int built, RandomSource random) {
        // Unlike the underground ring, the whole disc, centre included, becomes lava. Every block
        // is placed with full updates, so the lava flows.
        int pr = (int) Math.ceil(plumeRadius(v, y));
        BlockState lava = flowingLava();
        for (int dx = -pr; dx <= pr; dx++) {
            for (int dz = -pr; dz <= pr; dz++) {
                if (!isCore(v, dx, dz, y)) continue;
                BlockPos p = new BlockPos(v.x + dx, y, v.z + dz);
                BlockState s = level.getBlockState(p);
                if (blocked(level, p, s)) continue;
                OreCarry.tally(v, s);
                level.setBlock(p, lava, FLAGS_ALL);
            }
        }
    }

    /**
     * The plume radius at a height: the rolled plume radius plus a wobble
     * scaled by the variance. A pure function of {@code v} and the height, so
     * every tick computes the same plume. Never below 0.55.
     */
    static double plumeRadius(Volcano v, int y) {
        // The wobble amplitude is variance × 0.45. The low 8 bits of the seed shift the phase, so
        // neighbouring volcanoes wobble differently. For example, plumeR 2 at full variance swings
        // between 1.55 and 2.45.
        double wobble = (v.varianceQ / 100.0) * 0.45
                * Math.sin(y * 0.37 + (v.seed & 0xffL));
        // The 0.55 floor with isCore's margin keeps at least the centre column in the plume.
        return Math.max(0.55, v.plumeR + wobble);
    }

    /** Whether the column at dx/dz lies inside the plume's disc at height y. */
    static boolean isCore(Volcano v, int dx, int dz, int y) {
        double r = plumeRadius(v, y);
        // The 0.2 margin decides the disc's shape. r 0.55 holds only the centre (0.5025 < 1); r 1
        // adds the four side neighbours (1 ≤ 1.2) but not the diagonals; r 1.5 gives the full 3 ×
        // 3.
        return dx * dx + dz * dz <= r * r + 0.2;
    }

    /**
     * One budgeted sweep of the footprint, layer by layer upward: fills every
     * column between its ground and the shape's surface, outside the plume.
     */
    private static void build(ServerLevel level, Volcano v) {
        VolcanoShape shape = v.shape();
        int f = shape.footprint;
        int side = 2 * f + 1;
        int n = side * side;
        int budget = LDConfig.BLOCKS_PER_TICK.get();
        // Visits are bounded separately: the budget counts placements, not
        // columns walked.
        int visits = budget * 32;
        RandomSource random = level.getRandom();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        int oreChance = LDConfig.ORE_CHANCE.get();
        boolean useBiome = LDConfig.USE_BIOME.get();
        int filler = LDConfig.FILLER_SIZE.get();
        int biomeStart = LDConfig.BIOME_START.get();
        // When molten, outer faces are placed as lava and queued to cool into
        // the planned block after a random delay.
        boolean molten = LavaCooling.molten(level);
        int thick = LDConfig.LAVA_FACE_THICKNESS.get();
        int lo = LDConfig.COOL_DELAY_MIN.get();
        int hi = Math.max(lo, LDConfig.COOL_DELAY_MAX.get());
        // The cursor walks the footprint in index order; after the last column it moves up one
        // layer. Progress lives in cursorIdx and cursorY, so the sweep resumes on the next tick.
        while (v.cursorY <= v.summitY && budget > 0 && visits > 0) {
            if (v.cursorIdx >= n) {
                v.cursorIdx = 0;
                v.cursorY++;
                continue;
            }
            // For example, at 64 blocks per tick, at most 64 placements and 2048 column visits
            // happen in one tick, so a layer of mostly skipped columns still makes progress.
            int idx = v.cursorIdx++;
            visits--;
            int g = v.ground.get(idx);
            // The ground list index matches the order GROUNDING filled it in, so idx addresses the
            // same column here.
            if (g == Integer.MIN_VALUE || v.cursorY <= g) continue; // no plot, or terrain stands here
            int dx = idx % side - f, dz = idx / side - f;
            if (isCore(v, dx, dz, v.cursorY)) continue; // the plume owns the center
            int s = shape.surface(dx, dz);
            if (s == Integer.MIN_VALUE || v.cursorY > s) continue; // above the shape's surface
            p.set(v.x + dx, v.cursorY, v.z + dz);
            BlockState old = level.getBlockState(p);
            // Anything not air or replaceable is left, and so is anything with a block entity; the
            // sweep moves on without spending budget.
            if (!canFill(old)) continue; // existing builds and terrain stand
            double r = Math.sqrt(dx * dx + dz * dz);
            // depth is 0 for the top block of a column, the shape's surface, and grows inward.
            int depth = s - v.cursorY;
            // Biome skin: the outer filler layers away from the vent take the
            // ground's material.
            BlockState skin = null;
            // The skin is read from the block at the column's recorded ground, and only for the
            // outer filler layers that lie past biomeStart and more than 3 blocks beyond the
            // caldera.
            if (useBiome && filler > 0 && depth < filler && r >= biomeStart
                    && r > v.calderaR + 3) {
                skin = skinFor(level.getBlockState(new BlockPos(v.x + dx, g, v.z + dz)), depth == 0);
            }
            BlockState place = pickStructureBlock(v, random, r, depth, skin, oreChance);
            // Molten faces are placed as flowing lava and queued with their planned block, a
            // random delay between the configured bounds. The lava does not raise solidTop, so
            // with molten on, the core cap grows only from inner rock.
            if (molten && r > v.calderaR + 2
                    && isFace(shape, dx, dz, v.cursorY, thick)) {
                level.setBlock(p, flowingLava(), FLAGS_ALL);
                long due = level.getGameTime() + Mth.nextInt(random, lo, hi);
                LavaCooling.enqueue(level, p.immutable(), place, p.immutable(), due);
            } else {
                level.setBlock(p, place, FLAGS_QUIET);
                // Only solid, non-lava placements move solidTop, and with it coreCap and
                // builtHeight.
                if (!place.isAir() && !isLava(place)
                        && v.cursorY > v.solidTop) v.solidTop = v.cursorY;
            }
            // Skipped columns cost only a visit; the budget falls only for placements.
            budget--;
        }
    }

    /**
     * The skin block for a structure block over the given ground: grass,
     * podzol and mycelium on top (dirt below), dirt-like blocks as
     * themselves, sand on top (sandstone below), and gravel, snow blocks and
     * clay as themselves. Null means plain structure rock.
     */
    private static BlockState skinFor(BlockState ground, boolean top) {
        // On top the grass-like block itself is kept; below it turns to dirt, so the skin has a
        // natural profile.
        if (ground.is(Blocks.GRASS_BLOCK) || ground.is(Blocks.PODZOL) || ground.is(Blocks.MYCELIUM)) {
            return top ? ground.getBlock().defaultBlockState()
                    : Blocks.DIRT.defaultBlockState();
        }
        if (ground.is(BlockTags.DIRT)) return ground.getBlock().defaultBlockState();
        // The sand tag covers red sand, which turns into red sandstone beneath the top layer.
        if (ground.is(BlockTags.SAND)) {
            return top ? ground.getBlock().defaultBlockState()
                    : (ground.is(Blocks.RED_SAND) ? Blocks.RED_SANDSTONE : Blocks.SANDSTONE).defaultBlockState();
        }
        if (ground.is(Blocks.GRAVEL) || ground.is(Blocks.SNOW_BLOCK) || ground.is(Blocks.CLAY)) {
            return ground.getBlock().defaultBlockState();
        }
        // null makes pickStructureBlock fall through to ordinary rock.
        return null;
    }

    /**
     * Whether a block at height y in column dx/dz is on the outer face: it is
     * inside the shape, and some column within {@code thickness} steps
     * (diamond distance) has no surface or a surface below y.
     */
    static boolean isFace(VolcanoShape shape, int dx, int dz, int y, int thickness) {
        int s = shape.surface(dx, dz);
        // Columns outside the shape give MIN_VALUE here, which is below any y, so they are never
        // faces.
        if (s < y) return false; // above the shape here
        // A thickness of 0 or less is treated as 1. For example, thickness 2 checks the 12 columns
        // with |ox| + |oz| ≤ 2, not counting the centre.
        int t = Math.max(1, thickness);
        for (int ox = -t; ox <= t; ox++) {
            for (int oz = -t; oz <= t; oz++) {
                if (ox == 0 && oz == 0) continue;
                if (Math.abs(ox) + Math.abs(oz) > t) continue; // diamond neighbourhood
                int rs = shape.surface(dx + ox, dz + oz);
                if (rs == Integer.MIN_VALUE || rs < y) return true; // open within reach
            }
        }
        return false;
    }

    /** {@link #pickStructureBlock} around this volcano's own caldera. */
    static BlockState pickStructureBlock(Volcano v, RandomSource random, double r, int depth, BlockState skin, int oreChance) {
        return pickStructureBlock(v, random, r, depth, skin, oreChance, v.calderaR);
    }

    /**
     * The block for one structure position: vent rock near the caldera, else
     * the skin if any, else rock. Inner rock may add to the ores owed.
     */
    static BlockState pickStructureBlock(Volcano v, RandomSource random, double r,
                                         int depth, BlockState skin, int oreChance,
                                         int calderaR) {
        // The vent band reaches 2 past the caldera, while skins start only past caldera + 3, so
        // between those radii the block is rock.
        if (r <= calderaR + 2) return Lists.vent().pick(random); // vent rock around the crater
        if (skin != null) return skin;
        // oreChance is per thousand, so 15 gives 1.5%. The surface layer (depth 0) never owes ore,
        // and the placed block is still rock: only oreOwed grows.
        if (oreChance > 0 && depth > 0 && random.nextInt(1000) < oreChance
                && !Lists.ores().isEmpty()) v.oreOwed++;
        return Lists.rock().pick(random);
    }

    // ------------------------------------------------------------------
    // Caldera blow
    // ------------------------------------------------------------------

    /**
     * Blows the top: an explosion above the core (when configured), then
     * clears the caldera from the bowl floor ({@link VolcanoShape#bowlBottom})
     * and every plume column up, throws bombs, and plays smoke, lava
     * particles and a boom.
     */
    private static void blow(ServerLevel level, Volcano v) {
        VolcanoShape shape = v.shape();
        int f = shape.footprint;
        int side = 2 * f + 1;
        RandomSource random = level.getRandom();

        // A crater size of 0 skips the explosion, but the caldera is still cleared below.
        int power = LDConfig.CRATER_SIZE.get();
        if (power > 0) {
            level.explode(null, v.x + 0.5, v.topY + 1.0, v.z + 0.5,
                    power, LDConfig.INITIAL_FIRE.get(),
                    LDConfig.EXPLOSION_BREAKS.get()
                            ? Level.ExplosionInteraction.TNT
                            : Level.ExplosionInteraction.NONE);
        }

        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        // Reach far enough to cover the plume's widest point at the summit or
        // top, and at least the caldera.
        int coreReach = (int) Math.ceil(Math.max(
                plumeRadius(v, v.summitY), plumeRadius(v, v.topY))) + 2;
        // For example, caldera 5 gives ceil(8) + 2 = 10, and a plume of 2.3 gives 3 + 2 = 5, so
        // the reach is 10.
        int reach = Math.max((int) Math.ceil(v.calderaR * 1.6) + 2, coreReach);
        int clearTop = v.topY + 2;
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                int bottom = shape.bowlBottom(dx, dz);
                // Columns the plume touches at any height are cleared too.
                boolean coreCol = false;
                // The plume radius wobbles with height, so every level from base to clearTop is
                // tested before a column is ruled out.
                for (int y = v.baseY; y <= clearTop; y++) {
                    if (isCore(v, dx, dz, y)) { coreCol = true; break; }
                }
                if (bottom == Integer.MIN_VALUE && !coreCol) continue;
                // groundAt gives MIN_VALUE outside the footprint. max(from, g) then makes the
                // clear start just above the bowl floor or the summit.
                int g = groundAt(v, dx, dz, f, side);
                // Plume columns outside the bowl are cleared from the summit upward.
                int from = bottom == Integer.MIN_VALUE ? v.summitY : bottom;
                for (int y = Math.max(from, g) + 1; y <= clearTop; y++) {
                    p.set(v.x + dx, y, v.z + dz);
                    BlockState s = level.getBlockState(p);
                    // Air is skipped without a write, and kept block entities and unbreakable
                    // blocks stay.
                    if (s.isAir() || keepsBlockEntity(s) || s.getDestroySpeed(level, p) < 0.0f) continue;
                    level.setBlock(p, Blocks.AIR.defaultBlockState(), FLAGS_QUIET);
                }
            }
        }

        // Bombs: falling vent blocks thrown out of the crater; they hurt what they hit.
        int bombs = LDConfig.BOMBS.get();
        // A bomb spawns only where its start position is air, so a crater still full of blocks may
        // throw fewer than configured.
        for (int i = 0; i < bombs; i++) {
            BlockPos at = new BlockPos(v.x + random.nextInt(5) - 2,
                    v.summitY + 2 + random.nextInt(3), v.z + random.nextInt(5) - 2);
            if (level.getBlockState(at).isAir()) {
                FallingBlockEntity bomb = FallingBlockEntity.fall(level, at,
                        Lists.vent().pick(random));
                // With dropItem false, a bomb that breaks leaves no item.
                bomb.dropItem = false;
                bomb.setHurtsEntities(2.0f, 40);
                double a = random.nextDouble() * Math.PI * 2;
                double s = 0.4 + random.nextDouble() * 0.6;
                // Each bomb leaves in a random direction, at a horizontal speed of 0.4 to 1.0 and
                // an upward speed of 0.7 to 1.3.
                bomb.setDeltaMovement(Math.cos(a) * s, 0.7 + random.nextDouble() * 0.6, Math.sin(a) * s);
            }
        }

        level.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE,
                v.x + 0.5, v.summitY + 2, v.z + 0.5, 40, 2.0, 1.0, 2.0, 0.05);
        level.sendParticles(ParticleTypes.LAVA,
                v.x + 0.5, v.summitY + 1, v.z + 0.5, 30, 1.5, 0.5, 1.5, 0.1);
        level.playSound(null, v.x + 0.5, v.summitY + 1, v.z + 0.5,
                SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 6.0f, 0.6f);
    }

    /**
     * Ground Y of a footprint column, {@code v.baseY} where it has none;
     * MIN_VALUE outside the footprint.
     */
    private static int groundAt(Volcano v, int dx, int dz, int f, int side) {
        // The index is row-major, as in GROUNDING. A list that is not yet full, or a column
        // without a plot, falls back to the base.
        if (Math.abs(dx) > f || Math.abs(dz) > f) return Integer.MIN_VALUE;
        int idx = (dz + f) * side + (dx + f);
        if (idx < 0 || idx >= v.ground.size()) return v.baseY;
        int g = v.ground.get(idx);
        return g == Integer.MIN_VALUE ? v.baseY : g;
    }

    // ------------------------------------------------------------------
    // Lava pool
    // ------------------------------------------------------------------

    /**
     * Sets the pool level just below the lowest rim point, cuts overflow
     * notches through the rim down to it, clears floating lava and places
     * the caldera lake.
     *
     * @return the lake's Y, or the pool level when no lake was placed
     */
    private static int pool(ServerLevel level, Volcano v) {
        VolcanoShape shape = v.shape();
        int f = shape.footprint;
        int side = 2 * f + 1;
        // Pool level: just below the lowest rim sample.
        int rim = Integer.MAX_VALUE;
        // 48 samples, one every 7.5 degrees, are taken just outside the caldera edge, and the
        // lowest surface among them sets the rim.
        for (int i = 0; i < 48; i++) {
            double a = Math.PI * 2 * i / 48;
            double cr = shape.calderaAt(a) + 0.7; // just outside the caldera edge
            int s = shape.surface((int) Math.round(Math.cos(a) * cr), (int) Math.round(Math.sin(a) * cr));
            if (s != Integer.MIN_VALUE) rim = Math.min(rim, s);
        }
        int centerBottom = shape.bowlBottom(0, 0);
        // For example, a bowl bottom of 70 and a lowest rim of 78 give a pool at 77. With no rim
        // sample, the pool sits one above the bowl bottom.
        int poolY = rim == Integer.MAX_VALUE ? centerBottom + 1
                : Math.max(centerBottom + 1, rim - 1);

        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        RandomSource random = level.getRandom();
        // Notches are spread evenly around the rim from a random start, each
        // with a little jitter.
        int notches = LDConfig.OVERFLOW_NOTCHES.get();
        // A random start angle turns the whole set of notches, so they point in different
        // directions on each volcano.
        double start = random.nextDouble() * Math.PI * 2;

        for (int k = 0; k < notches; k++) {
            // Notches are evenly spaced, then jittered by up to 0.3 radians either way.
            double a = start + k * Math.PI * 2 / notches + (random.nextDouble() - 0.5) * 0.6;
            double cr = shape.calderaAt(a);
            // Walk outward from the caldera edge, cutting the rim down to the pool level.
            for (double r = Math.max(1, cr - 1); r < cr + 14; r += 0.7) {
                int dx = (int) Math.round(Math.cos(a) * r);
                int dz = (int) Math.round(Math.sin(a) * r);
                int s = shape.surface(dx, dz);
                // The walk stops at the first column outside the shape, or lower than the pool,
                // where the notch has already opened.
                if (s == Integer.MIN_VALUE || s < poolY) break; // past the rim
                int g = groundAt(v, dx, dz, f, side);
                // Each notch column is cleared from the pool level (or just above its ground) to
                // its surface, with full updates.
                for (int y = Math.max(poolY, g + 1); y <= s; y++) {
                    p.set(v.x + dx, y, v.z + dz);
                    BlockState st = level.getBlockState(p);
                    if (keepsBlockEntity(st) || st.getDestroySpeed(level, p) < 0.0f) continue;
                    level.setBlock(p, Blocks.AIR.defaultBlockState(), FLAGS_ALL);
                }
            }
        }

        // Floating lava is cleared before the lake is placed, so the lake's flood reads the final
        // bowl.
        clearFloatingLava(level, v, poolY);
        int lake = placeCalderaLake(level, shape, v.x, v.z, v.calderaR, v.seed);
        // The pool level stands in for the lake's height when no source was placed, so the ore
        // pass always gets a height.
        int at = lake == Integer.MIN_VALUE ? poolY : lake;
        level.playSound(null, v.x + 0.5, at + 1.0, v.z + 0.5,
                SoundEvents.LAVA_POP, SoundSource.BLOCKS, 3.0f, 0.7f);
        return at;
    }

    /** Places plume lava layers from the base up to the pool level. */
    private static void fillConduit(ServerLevel level, Volcano v, int poolY) {
        RandomSource random = level.getRandom();
        // The loop covers the base up to max(base, poolY), so at least the base layer is placed
        // even when poolY lies lower.
        int to = Math.max(v.baseY, poolY);
        for (int y = v.baseY; y <= to; y++) placeCoreLayer(level, v, y, v.summitY, random);
    }

    /**
     * Removes lava above the pool level that sits in the plume, or that has
     * no solid, breakable block under it. Block entities and unbreakable
     * blocks are left alone.
     */
    private static void clearFloatingLava(ServerLevel level, Volcano v, int poolY) {
        int coreReach = (int) Math.ceil(Math.max(
                plumeRadius(v, v.summitY), plumeRadius(v, v.topY))) + 3;
        // The reach is 2 wider than the blow's on the caldera side and 1 wider on the plume side,
        // so lava that spread past the cleared columns is caught too.
        int reach = Math.max((int) Math.ceil(v.calderaR * 1.6) + 4, coreReach);
        int top = Math.max(v.topY, v.summitY) + 4;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        // Scanning goes top down, but each support check reads the block below before anything is
        // removed there. For example, lava at 80 to 82 on stone at 79: 82 and 81 sit on lava and
        // go, and 80 sits on stone and stays unless it is in the plume.
        for (int y = top; y > poolY; y--) {
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    p.set(v.x + dx, y, v.z + dz);
                    // Positions in unloaded chunks are skipped instead of loading them.
                    if (level.getChunkSource().getChunkNow(p.getX() >> 4, p.getZ() >> 4) == null) continue;
                    BlockState s = level.getBlockState(p);
                    if (!isLava(s)) continue;
                    // In the plume, or above the top over a plume column.
                    boolean overshoot = isCore(v, dx, dz, y)
                            || (y > v.topY && isCore(v, dx, dz, v.topY));
                    BlockState below = level.getBlockState(p.below());
                    boolean supported = !below.isAir() && !isLava(below)
                            && below.getDestroySpeed(level, p.below()) >= 0;
                    if ((overshoot || !supported) && !keepsBlockEntity(s)
                            && !(s.getDestroySpeed(level, p) < 0.0f)) {
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), FLAGS_QUIET);
                    }
                }
            }
        }
    }

    /**
     * A lava lake on the caldera floor.
     *
     * <p>A priority flood from the centre finds the lip, the lowest height at
     * which the basin spills past {@code reach}. The lake sits two or three
     * blocks below it, in every interior column whose floor lies below that
     * level. When there is no such column, a small basin is dug around the
     * centre below the lowest of the surrounding ring columns. Up to three
     * sources are placed, the one nearest the centre first.
     *
     * @return the lake's Y, or {@link Integer#MIN_VALUE} when no source was placed
     */
    static int placeCalderaLake(ServerLevel level, VolcanoShape shape,
                                int cx, int cz, int calderaR, long seed) {
        // For example, caldera 5 gives ceil(8) + 3 = 11; the grid then spans 25 × 25 columns.
        int reach = (int) Math.ceil(Math.max(2, calderaR) * 1.6) + 3;
        int hi = shape.summitY + 8;
        int lo = shape.summitY - 64;

        // Priority flood over the top solid heights: the lip is the lowest
        // level at which the flood leaves the reach circle. The grid is one
        // wider than the reach so there is an outside to find.
        int g = reach + 1, side = 2 * g + 1;
        // top holds each column's highest solid block within 64 below and 8 above the summit;
        // columns with none, or in unloaded chunks, count as the lowest level.
        int[] top = new int[side * side];
        for (int dz = -g; dz <= g; dz++) {
            for (int dx = -g; dx <= g; dx++) {
                int t = topSolid(level, cx + dx, cz + dz, hi, lo);
                top[(dz + g) * side + dx + g] = t == Integer.MIN_VALUE ? lo : t;
            }
        }
        int[] m = new int[side * side];
        Arrays.fill(m, Integer.MAX_VALUE);
        // m holds, for each column, the lowest water height at which the centre could reach it.
        // The queue orders entries by that height.
        var q = new PriorityQueue<int[]>(Comparator.comparingInt(e -> e[0]));
        int c0 = g * side + g;
        m[c0] = top[c0];
        q.add(new int[] {m[c0], c0});
        int lip = Integer.MAX_VALUE;
        final int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        while (!q.isEmpty()) {
            var e = q.poll();
            int i = e[1];
            // A stale entry, superseded by a lower height for the same column, is skipped.
            if (e[0] > m[i]) continue;
            int ix = i % side - g, iz = i / side - g;
            // The first entry popped outside the reach circle has the lowest escape height, which
            // is the lip. For example, a floor of 70 inside a rim of 76 with one gap at 74 gives a
            // lip of 74.
            if (ix * ix + iz * iz > reach * reach) {
                lip = e[0];
                break;
            }
            for (int[] d : dirs) {
                int nx = ix + d[0], nz = iz + d[1];
                if (Math.abs(nx) > g || Math.abs(nz) > g) continue;
                int j = (nz + g) * side + nx + g;
                // Entering a neighbour costs the higher of the current level and that neighbour's
                // floor.
                int v = Math.max(e[0], top[j]);
                if (v < m[j]) {
                    m[j] = v;
                    q.add(new int[] {v, j});
                }
            }
        }
        if (lip == Integer.MAX_VALUE) return Integer.MIN_VALUE; // the flood never left the reach
        // The generator is seeded from the volcano's seed, so the lake depth and source picks come
        // out the same on every run.
        RandomSource rng = RandomSource.create(seed ^ 0xca1de7aL);
        // The lake sits 2 or 3 below the lip. For example, lip 74 gives a lake at 72 or 71.
        int lake = lip - 2 - rng.nextInt(2);

        // Basin: interior columns below the lip whose floor lies below the lake.
        List<int[]> cells = new ArrayList<>();
        for (int dz = -reach; dz <= reach; dz++) {
            for (int dx = -reach; dx <= reach; dx++) {
                int i = (dz + g) * side + dx + g;
                // A cell must lie inside the circle, be reachable below the lip, and have its
                // floor below the lake level.
                if (dx * dx + dz * dz > reach * reach || m[i] >= lip || top[i] >= lake) continue;
                cells.add(new int[] {dx, dz});
            }
        }
        boolean dug = false;
        if (cells.isEmpty()) {
            // No basin: dig one at the centre. The lip is the lowest of the
            // eight ring columns at r² = 2 and r² = 4, lava counting as floor.
            int ring = Integer.MAX_VALUE;
            // The ring holds the four diagonals at (±1, ±1) and the four axis columns two away;
            // lava counts as floor there.
            for (int dz = -2; dz <= 2; dz++) {
                for (int dx = -2; dx <= 2; dx++) {
                    int r2 = dx * dx + dz * dz;
                    if (r2 != 2 && r2 != 4) continue;
                    int t = topSolid(level, cx + dx, cz + dz, hi, lo, true);
                    ring = Math.min(ring, t == Integer.MIN_VALUE ? lo : t);
                }
            }
            lip = ring;
            lake = lip - 2 - rng.nextInt(2);
            // The dug basin is a plus shape: the centre and its four side neighbours.
            for (int[] d : dirs) cells.add(d);
            cells.add(new int[] {0, 0});
            dug = true;
        }

        // Clear each cell from the lake level up: lava, water at or above sea
        // level, and fillable blocks go (in a dug basin, everything but water
        // too); water below sea level stays water. Block entities and
        // unbreakable blocks stay, and one at the lake level drops the cell.
        // Then fill the gap below down to a solid floor with vent rock.
        int sea = level.getSeaLevel();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        List<BlockPos> floor = new ArrayList<>();
        for (int[] cell : cells) {
            int x = cx + cell[0], z = cz + cell[1];
            // Clearing goes at least 6 above the lip, and higher where the column's own top is
            // taller.
            int upTo = Math.max(lip + 6, top[(cell[1] + g) * side + cell[0] + g]);
            boolean clear = true;
            for (int y = lake; y <= upTo; y++) {
                p.set(x, y, z);
                BlockState s = level.getBlockState(p);
                if (s.isAir()) continue;
                // Hard blocks are stepped over; one exactly at the lake level drops the cell,
                // since no source could go there.
                if (hard(level, p, s)) {
                    if (y == lake) clear = false;
                    continue;
                }
                boolean water = s.getFluidState().is(FluidTags.WATER);
                // A block stays unless it is lava, water at or above sea level, a fillable
                // non-water block, or any non-water block in a dug basin.
                if (!isLava(s)
                        && !(water && y >= sea)
                        && !(!water && canFill(s))
                        && !(dug && !water)) continue;
                // Water below sea level is rewritten as plain water, not air, so no air pocket
                // opens in a sea.
                level.setBlock(p, water && y < sea ? opened(s) : Blocks.AIR.defaultBlockState(), FLAGS_ALL);
            }
            if (!clear) continue;
            // At most 64 blocks down; an untouchable block right under the
            // lake level drops the cell.
            boolean ok = true;
            int n = 0;
            // The fill goes down at most 64 blocks and stops at the first solid floor.
            for (int y = lake - 1; y >= level.getMinY() && n < 64; y--, n++) {
                p.set(x, y, z);
                BlockState s = level.getBlockState(p);
                if (solidFloor(s)) break;
                // A hard block right under the lake (n is 0) drops the cell; one found deeper only
                // ends the fill and keeps the cell.
                if (hard(level, p, s)) { ok = n > 0; break; }
                // Each vent block is picked from a generator seeded by the volcano and the
                // position, so the same position always gets the same block.
                level.setBlock(p, Lists.vent().pick(RandomSource.create(seed ^ p.asLong())), FLAGS_ALL);
            }
            if (ok) floor.add(new BlockPos(x, lake, z));
        }
        if (floor.isEmpty()) {
            LavaDynamics.debug("Caldera lake at {} {}: lip Y {}, no open floor at Y {}", cx, cz, lip, lake);
            return Integer.MIN_VALUE;
        }
        // The cell nearest the centre always gets a source; the rest are picked at random.
        floor.sort(Comparator.comparingInt(
                b -> (b.getX() - cx) * (b.getX() - cx) + (b.getZ() - cz) * (b.getZ() - cz)));
        // One to three sources are wanted. The one nearest the centre is always first; the others
        // are drawn at random without repeats.
        int want = 1 + rng.nextInt(3);
        List<BlockPos> pick = new ArrayList<>();
        pick.add(floor.get(0));
        List<BlockPos> rest = new ArrayList<>(floor.subList(1, floor.size()));
        while (pick.size() < want && !rest.isEmpty()) pick.add(rest.remove(rng.nextInt(rest.size())));
        int placed = 0;
        for (BlockPos b : pick) {
            // A source that is refused is logged with the blocks at and under it, and does not
            // count as placed.
            if (placeCalderaSource(level, b)) placed++;
            else LavaDynamics.debug("Caldera source at {} refused: here {}, below {}",
                    b, level.getBlockState(b), level.getBlockState(b.below()));
        }
        LavaDynamics.debug("Caldera lake at {} {}: lip Y {}, lake Y {}, {} of {} sources,"
                + " {} floor cells{}",
                cx, cz, lip, lake, placed, want, floor.size(), dug ? " (dug basin)" : "");
        // The lake level is returned only when at least one source went in.
        return placed > 0 ? lake : Integer.MIN_VALUE;
    }

    /** The highest solid floor block between {@code hi} and {@code lo}, or MIN_VALUE. */
    static int topSolid(ServerLevel level, int x, int z, int hi, int lo) {
        // This overload never counts lava as floor.
        return topSolid(level, x, z, hi, lo, false);
    }

    /**
     * As {@link #topSolid}, optionally counting lava as floor. MIN_VALUE when
     * the chunk is not loaded or nothing is found.
     */
    static int topSolid(ServerLevel level, int x, int z, int hi, int lo, boolean lava) {
        // Unloaded chunks give MIN_VALUE, which placeCalderaLake treats as the lowest level.
        if (level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null) return Integer.MIN_VALUE;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, hi, z);
        for (int y = hi; y >= lo; y--) {
            p.setY(y);
            BlockState s = level.getBlockState(p);
            // The && binds tighter than ||, so lava counts only when the lava argument is true.
            if (solidFloor(s) || lava && isLava(s)) return y;
        }
        return Integer.MIN_VALUE;
    }

    /** Solid floor: not air, fluid, replaceable or leaves. */
    static boolean solidFloor(BlockState s) {
        // Unlike isTerrain, logs count as solid floor here.
        return !s.isAir() && s.getFluidState().isEmpty() && !s.canBeReplaced()
                && !s.is(BlockTags.LEAVES);
    }

    /** Whether the dig must not touch this block: a kept block entity, or unbreakable. */
    private static boolean hard(ServerLevel level, BlockPos p, BlockState s) {
        // Unlike blocked, this does not let lava or fillable blocks through first, so it tests
        // only the block entity and the destroy speed.
        return keepsBlockEntity(s) || s.getDestroySpeed(level, p) < 0.0f;
    }

    /**
     * Places a lava source at {@code pos} if it is not blocked and, below
     * any lava, within 96 blocks there is terrain or a solid block to rest on.
     */
    static boolean placeCalderaSource(ServerLevel level, BlockPos pos) {
        BlockState here = level.getBlockState(pos);
        // blocked lets air, lava and replaceable blocks through, so a source can go into open
        // space or over flowing lava.
        if (blocked(level, pos, here)) return false;
        BlockPos.MutableBlockPos p = pos.mutable();
        // The search looks through up to 96 lava blocks below. For example, air right under the
        // position refuses the source, and stone under three lava blocks accepts it.
        for (int i = 0; i < 96; i++) {
            p.move(0, -1, 0);
            if (p.getY() < level.getMinY()) return false;
            BlockState b = level.getBlockState(p);
            if (isLava(b)) continue;   // look through lava below
            // The first non-lava block decides: terrain or any solid block allows the source,
            // anything else refuses it.
            if (!isTerrain(b) && !b.isSolid()) return false;
            level.setBlock(pos, sourceLava(), FLAGS_ALL);
            return true;
        }
        return false;
    }

    /** The block left where something was carved out: water stays water, anything else becomes air. */
    static BlockState opened(BlockState old) {
        // The default water state is a source, so carved water is restored as a full block.
        return old.getFluidState().is(FluidTags.WATER)
                ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    private static boolean isLava(BlockState s) {
        // The block and both fluid kinds are checked, so lava is found however it is held.
        return s.is(Blocks.LAVA) || s.getFluidState().is(Fluids.LAVA)
                || s.getFluidState().is(Fluids.FLOWING_LAVA);
    }

    /**
     * Whether the lava at {@code pos} belongs to a volcano: inside an active
     * volcano's plume, inside its bowl while it blows, pools or places ores,
     * or near the centre or caldera of a finished one.
     */
    public static boolean retainVentLava(ServerLevel level, BlockPos pos) {
        // Active volcanoes are checked before finished ones, and the first match returns.
        var data = VolcanoSavedData.get(level);
        int x = pos.getX(), y = pos.getY(), z = pos.getZ();
        for (Volcano v : data.active) {
            int dx = x - v.x, dz = z - v.z;
            // Nothing more than 4 above the top of an active volcano's overshoot is ever kept.
            if (y > v.topY + 4) continue;
            // The second test reads the plume at the base for lava below it, so lava under the
            // base is kept in any column the plume covers at base level.
            if (isCore(v, dx, dz, y) || isCore(v, dx, dz, Math.max(y, v.baseY))) return true;
            // From the blow on, lava in the bowl counts too.
            if (v.stage() == Stage.BLOWING || v.stage() == Stage.POOLING || v.stage() == Stage.ORES) {
                // The bowl counts only from its floor up to 4 above the summit.
                int bottom = v.shape().bowlBottom(dx, dz);
                if (bottom != Integer.MIN_VALUE && y >= bottom && y <= v.summitY + 4) return true;
            }
        }
        for (var f : data.finished) {
            int dx = x - f.x, dz = z - f.z, d2 = dx * dx + dz * dz;
            if (y > f.summitY + 8) continue;
            // A squared distance of 37 includes offsets such as (6, 1), a little more than 6
            // blocks from the centre.
            if (d2 <= 37) return true; // close to the centre
            // Within the caldera, between just below the pool and the summit.
            int cr = Math.max(2, f.calderaR + 3);
            // For example, caldera 5 gives cr 8, so lava within 8 blocks counts when it lies from
            // 4 below the pool up to 4 above the summit.
            if (d2 <= cr * cr && y >= f.poolY - 4 && y <= f.summitY + 4) return true;
        }
        return false;
    }

    /** Shared rumble effects: basalt deltas ambience, lava ambience and large smoke. */
    public static void rumble(ServerLevel level, int x, int y, int z, float volume) {
        // The basalt ambience plays at twice the given volume, the lava ambience at the volume
        // itself.
        level.playSound(null, x + 0.5, y, z + 0.5,
                SoundEvents.AMBIENT_BASALT_DELTAS_ADDITIONS, SoundSource.AMBIENT, 2.0f * volume, 0.5f);
        level.playSound(null, new BlockPos(x, y, z),
                SoundEvents.LAVA_AMBIENT, SoundSource.BLOCKS, volume, 0.6f);
        level.sendParticles(ParticleTypes.LARGE_SMOKE,
                x + 0.5, y + 0.5, z + 0.5, 12, 1.0, 0.5, 1.0, 0.03);
    }

    // ------------------------------------------------------------------
    // Re-erupt
    // ------------------------------------------------------------------

    /**
     * A weaker eruption of a finished volcano: a smaller blast, fewer bombs,
     * and a lava source back in the pool when it is empty or only flowing.
     */
    public static void reErupt(ServerLevel level, Finished fin) {
        RandomSource random = level.getRandom();
        // The power is at least 1, so a re-eruption always explodes, even when the crater size is
        // set to 0.
        int power = Math.max(1, LDConfig.CRATER_SIZE.get() / 2);
        level.explode(null, fin.x + 0.5, fin.summitY + 2.0, fin.z + 0.5,
                power, LDConfig.INITIAL_FIRE.get(),
                LDConfig.EXPLOSION_BREAKS.get()
                        ? Level.ExplosionInteraction.TNT
                        : Level.ExplosionInteraction.NONE);
        // There is always at least one bomb, even when BOMBS is 0; bombs start from a 3 × 3 area,
        // higher and slower than on the first blow.
        int bombs = Math.max(1, LDConfig.BOMBS.get() / 2);
        for (int i = 0; i < bombs; i++) {
            BlockPos at = new BlockPos(fin.x + random.nextInt(3) - 1,
                    fin.summitY + 3 + random.nextInt(2), fin.z + random.nextInt(3) - 1);
            if (level.getBlockState(at).isAir()) {
                FallingBlockEntity bomb = FallingBlockEntity.fall(level, at,
                        Lists.vent().pick(random));
                bomb.dropItem = false;
                bomb.setHurtsEntities(2.0f, 40);
                double a = random.nextDouble() * Math.PI * 2;
                double s = 0.3 + random.nextDouble() * 0.5;
                bomb.setDeltaMovement(Math.cos(a) * s, 0.7 + random.nextDouble() * 0.5, Math.sin(a) * s);
            }
        }
        BlockPos pool = new BlockPos(fin.x, fin.poolY, fin.z);
        BlockState s = level.getBlockState(pool);
        // A source goes back only when the pool block is air or flowing lava; a source already
        // there, or any other block, is left alone.
        if (s.isAir() || (isLava(s) && !s.getFluidState().isSource())) {
            placeCalderaSource(level, pool);
        }
        level.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE,
                fin.x + 0.5, fin.summitY + 2, fin.z + 0.5, 25, 1.5, 1.0, 1.5, 0.05);
    }

    /** The volcano's style id and stage name. */
    public static List<String> describe(Volcano v) {
        // Locale.ROOT keeps the lowercase stage name the same under every system locale.
        return List.of(Style.byId(v.style).id(), v.stage().name().toLowerCase(
            Locale.ROOT));
    }
}

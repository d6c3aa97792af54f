package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;
import com.dalvevel.lavadynamics.data.VolcanoChunkData;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Whether a volcano may start at a point, and at what depth.
 */
public final class VolcanoPlacement {
    private VolcanoPlacement() {}

    // ---- style rules -------------------------------------------------------------------
    /** CONE only on land, OCEAN only underwater, every other style anywhere. */
    public static boolean fits(Style style, boolean underwater) {
        return switch (style) {
            case CONE -> !underwater;
            case OCEAN -> underwater;
            default -> true;
        };
    }

    public static int naturalWeight(Style style) {
        // Negative config weights count as 0.
        return Math.max(0, switch (style) {
            case CONE -> LDConfig.CONE_WEIGHT.get();
            case OCEAN -> LDConfig.OCEAN_WEIGHT.get();
            case RIDGE -> LDConfig.RIDGE_WEIGHT.get();
            case GASH -> LDConfig.GASH_WEIGHT.get();
            case SPIKE -> LDConfig.SPIKE_WEIGHT.get();
        });
    }

    /** Percent chance (0-100) that this style builds when reached in the configured
        fallback order. */
    public static double fallbackChance(Style style) {
        // Compared against a roll in [0, 100): a value of 0 or less never wins, and 100 or more
        // always wins.
        return switch (style) {
            case CONE -> LDConfig.CONE_FALLBACK.get();
            case OCEAN -> LDConfig.OCEAN_FALLBACK.get();
            case RIDGE -> LDConfig.RIDGE_FALLBACK.get();
            case GASH -> LDConfig.GASH_FALLBACK.get();
            case SPIKE -> LDConfig.SPIKE_FALLBACK.get();
        };
    }

    /**
     * A random style for natural spawns, or null for none. A non-empty fallback order is
     * walked in turn, each fitting style rolling its fallback chance; an empty order means a
     * weighted pick among fitting styles, where all-zero weights give null.
     */
    public static Style pickNatural(RandomSource random, boolean underwater) {
        List<Style> order = Lists.styleFallbackOrder();
        if (!order.isEmpty()) {
            for (Style s : order) {
                if (!fits(s, underwater)) continue;
                // Each fitting style rolls independently, in list order. Non-fitting styles are
                // skipped without drawing a random number.
                double roll = random.nextDouble() * 100.0;
                boolean win = roll < fallbackChance(s);
                LavaDynamics.debug(
                        "Style fallback: {} rolled {} vs {}% -> {}", s.id(),
                        String.format(Locale.ROOT, "%.1f", roll), fallbackChance(s),
                        win ? "built" : "next");
                if (win) return s;
            }
            // With a non-empty order the weights are never used, even when every roll loses.
            return null; // no style in the order won
        }
        int total = 0;
        for (Style s : Style.values())
            if (fits(s, underwater)) total += naturalWeight(s);
        if (total <= 0) return null;
        // This walks in values() order: CONE, OCEAN, GASH, SPIKE, RIDGE. On land with CONE 5, GASH
        // 2, RIDGE 3 and SPIKE 0, the total is 10. Then r=6 gives 1 after CONE, OCEAN is skipped,
        // and GASH brings it to -1, so GASH is chosen.
        int r = random.nextInt(total);
        for (Style s : Style.values()) {
            if (!fits(s, underwater)) continue;
            r -= naturalWeight(s);
            if (r < 0) return s;
        }
        // Reached only if the weights change between the two loops, since they sum to total.
        return null;
    }

    /**
     * A weighted-random style for the orb: a weight of 0 means 0% (even CONE), all-zero
     * weights fall back to CONE. Not filtered by underwater.
     */
    public static Style pickOrb(RandomSource random) {
        // This order must match the weights array below, index for index.
        Style[] styles = {Style.CONE, Style.OCEAN, Style.GASH, Style.SPIKE, Style.RIDGE};
        int[] w = {
            Math.max(0, LDConfig.ORB_WEIGHT_CONE.get()),
            Math.max(0, LDConfig.ORB_WEIGHT_OCEAN.get()),
            Math.max(0, LDConfig.ORB_WEIGHT_GASH.get()),
            Math.max(0, LDConfig.ORB_WEIGHT_SPIKE.get()),
            Math.max(0, LDConfig.ORB_WEIGHT_RIDGE.get())
        };
        int sum = 0;
        for (int n : w) sum += n;
        // All-zero weights fall back to CONE, not null.
        if (sum <= 0) return Style.CONE;
        int r = random.nextInt(sum);
        for (int i = 0; i < w.length; i++) {
            r -= w[i];
            if (r < 0) return styles[i];
        }
        return Style.CONE;
    }

    // ---- placement rules ---------------------------------------------------------------
    /** String form of {@link #refusal}, or null if a volcano may start here. */
    public static String blocked(ServerLevel level, int x, int z, boolean ignoreProtection) {
        // Always checks with anywhere and ignoreBlockEntities off.
        Component c = refusal(level, x, z, ignoreProtection, false, false);
        return c == null ? null : c.getString();
    }

    /**
     * Reason a volcano can't start here, or null if it may. {@code anywhere} skips every check;
     * {@code ignoreProtection} skips everything after the enabled and dimension checks;
     * {@code ignoreBlockEntities} skips the ruled-out chunk and block entity checks.
     */
    public static Component refusal(ServerLevel level, int x, int z, boolean ignoreProtection,
            boolean anywhere, boolean ignoreBlockEntities) {
        if (anywhere) return null;
        if (!LDConfig.VOLCANOES_ENABLED.get())
            return Component.translatable("lavadynamics.why.volcanoes_disabled");
        if (!Lists.volcanoDim(level))
            return Component.translatable("lavadynamics.why.dimension",
                    level.dimension().identifier().toString());
        if (ignoreProtection) return null;

        VolcanoSavedData data = VolcanoSavedData.get(level);
        int spacing = LDConfig.VOLCANO_DISTANCE.get();
        // VOLCANO_DISTANCE is in chunks; ×16 gives blocks. Disaster mode skips spacing entirely.
        if (!LDConfig.DISASTER.get() && data.near(x, z, spacing * 16)) {
            String who = data.nearest(x, z, spacing * 16);
            return Component.translatable("lavadynamics.why.spacing", spacing,
                    who == null ? "?" : who);
        }

        if (!spawnAllows(level, x, z)) {
            // Reached only when spawnAllows refused, which requires spawn to be in this dimension.
            // The distance shown is horizontal, rounded to whole blocks.
            BlockPos spawn = level.getRespawnData().globalPos().pos();
            long dist = Math.round(Math.sqrt(
                    (double) (x - spawn.getX()) * (x - spawn.getX())
                            + (double) (z - spawn.getZ()) * (z - spawn.getZ())));
            return Component.translatable("lavadynamics.why.spawn", dist,
                    LDConfig.SPAWN_DISTANCE.get());
        }

        // Chunk gates: a chunk already holding a volcano refuses; a RULED_OUT chunk refuses
        // unless block entities are ignored.
        LevelChunk chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk != null) {
            VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
            if (d.state == VolcanoChunkData.State.VOLCANO)
                return Component.translatable("lavadynamics.why.has_volcano",
                        chunk.getPos().x(), chunk.getPos().z());
            if (d.state == VolcanoChunkData.State.RULED_OUT && !ignoreBlockEntities)
                return Component.translatable("lavadynamics.why.ruled_out",
                        chunk.getPos().x(), chunk.getPos().z());
        }

        // Skipped when block entities are ignored, protection is off, or disaster mode is on.
        if (!ignoreBlockEntities && LDConfig.PROTECT_CHUNKS.get() && !LDConfig.DISASTER.get()) {
            BlockPos be = blockEntityAround(level, x, z);
            if (be != null) {
                return Component.translatable("lavadynamics.why.block_entity",
                        LDConfig.PROTECT_RADIUS.get(), be.getX(), be.getY(), be.getZ(),
                        blockName(level, be));
            }
        }
        return null;
    }

    /** The display name of the block at {@code pos}. */
    public static Component blockName(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).getBlock().getName();
    }

    /** The nearest block entity within the protection radius (in chunks) of (x,z), or null.
        Loaded chunks only. */
    public static BlockPos blockEntityAround(ServerLevel level, int x, int z) {
        int pr = LDConfig.PROTECT_RADIUS.get();
        int vcx = x >> 4, vcz = z >> 4;
        BlockPos best = null;
        long bestD = Long.MAX_VALUE;
        // This scans a (2·pr+1)² square of chunks, 25 for pr=2, and ranks by horizontal distance
        // only; Y is ignored.
        for (int cx = vcx - pr; cx <= vcx + pr; cx++)
            for (int cz = vcz - pr; cz <= vcz + pr; cz++) {
                var chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) continue;
                for (BlockPos p : chunk.getBlockEntities().keySet()) {
                    // Long math keeps the squared distances from overflowing int.
                    long dx = p.getX() - x, dz = p.getZ() - z;
                    long d = dx * dx + dz * dz;
                    if (d < bestD) {
                        bestD = d;
                        best = p;
                    }
                }
            }
        return best;
    }

    public static boolean spawnAllows(ServerLevel level, int x, int z) {
        // Either config flag lifts the spawn rule.
        if (LDConfig.SPAWN_CHUNKS.get() || LDConfig.DISASTER.get()) return true;
        GlobalPos spawn = level.getRespawnData().globalPos();
        // A spawn in another dimension never blocks.
        if (!spawn.dimension().equals(level.dimension())) return true;
        long dx = x - spawn.pos().getX();
        long dz = z - spawn.pos().getZ();
        long r = LDConfig.SPAWN_DISTANCE.get();
        // Squared comparison in long avoids sqrt and overflow. Exactly r is allowed: with r=100,
        // an offset of (60,80) gives 3600+6400=10000, which passes.
        return dx * dx + dz * dz >= r * r;
    }

    /** Is any block entity in the chunk grid around (x,z)? Loaded chunks only. */
    public static boolean protectedAround(ServerLevel level, int x, int z) {
        // Unlike blockEntityAround, this ignores distance within the grid and has no config gates.
        // Any block entity in a loaded chunk counts.
        int pr = LDConfig.PROTECT_RADIUS.get();
        int vcx = x >> 4, vcz = z >> 4;
        for (int cx = vcx - pr; cx <= vcx + pr; cx++)
            for (int cz = vcz - pr; cz <= vcz + pr; cz++) {
                var chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk != null && !chunk.getBlockEntities().isEmpty()) return true;
            }
        return false;
    }

    /**
     * Is any block entity within {@code r} blocks (spherical) of (x,y,z)? Loaded chunks only;
     * always false when chunk protection is off or disaster mode is on.
     */
    public static boolean blockEntityNear(ServerLevel level,
                                          int x, int y, int z, int r) {
        if (!LDConfig.PROTECT_CHUNKS.get() || LDConfig.DISASTER.get()) return false;
        // The cast comes before the multiply so a large r cannot overflow int.
        long r2 = (long) r * r;
        // >>4 floors negative coordinates too, so these are the chunks the ±r box touches.
        for (int cx = (x - r) >> 4; cx <= (x + r) >> 4; cx++)
            for (int cz = (z - r) >> 4; cz <= (z + r) >> 4; cz++) {
                var chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) continue;
                for (BlockPos p : chunk.getBlockEntities().keySet()) {
                    long dx = p.getX() - x, dy = p.getY() - y, dz = p.getZ() - z;
                    // Ends at the first hit; a distance of exactly r counts.
                    if (dx * dx + dy * dy + dz * dz <= r2) return true;
                }
            }
        return false;
    }

    // ---- starting a volcano ------------------------------------------------------------
    /** Validate, compute the pocket depth, and plan the eruption. */
    public static Eruptions.Plan tryStart(ServerLevel level, int x, int z, Style style,
                                          boolean ignoreProtection, RandomSource random) {
        String why = blocked(level, x, z, ignoreProtection);
        // The refusal text is dropped; callers only see PROTECTED.
        if (why != null) return new Eruptions.Plan(Eruptions.PlanResult.PROTECTED, null);

        int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        // Pocket is max(minY+2, POCKET_MIN_Y), capped at 4 below the surface, and the cap wins.
        // With minY -64, POCKET_MIN_Y -40 and top 70 it is -40. With top -38 it becomes -42.
        int pocket = Math.min(top - 4,
                Math.max(level.getMinY() + 2, LDConfig.POCKET_MIN_Y.get()));
        return Eruptions.plan(level, x, z, pocket, style, ignoreProtection, random);
    }
}

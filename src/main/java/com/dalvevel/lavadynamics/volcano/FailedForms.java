package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Short eruption phases for non-standard result styles. */
public final class FailedForms {

    /**
     * Flag value for rock and opened cells; fluid placements in this class use Block.UPDATE_ALL
     * instead.
     */
    private static final int FLAGS = 18;

    private FailedForms() {}

    /** A handful of explosions scattered around the vent, one per call. */
    public static boolean blast(ServerLevel level, Volcano v) {
        // At least one explosion even when the setting is zero or negative. cursorIdx counts
        // explosions handled so far, and true means the phase is over.
        int total = Math.max(1, LDConfig.FAILED_EXPLOSIONS.get());
        if (v.cursorIdx >= total) return true;

        // A fresh generator per index means a given volcano and index always pick the same spot,
        // even after a restart. The distance is up to max(4, 0.45 * radius); for example, radius
        // 20 reaches 9 blocks.
        RandomSource rnd = RandomSource.create(v.seed ^ (0x9e3779b97L * (v.cursorIdx + 1)));
        double ang = rnd.nextDouble() * Math.PI * 2.0;
        double dist = rnd.nextDouble() * Math.max(4.0, v.radius * 0.45);
        int x = v.x + (int) Math.round(Math.cos(ang) * dist);
        int z = v.z + (int) Math.round(Math.sin(ang) * dist);
        int y = Eruptions.plannedSurfaceY(level, v, x, z);
        // With no planned surface the explosion is skipped but still counted, so the phase always
        // ends after total calls.
        if (y == Integer.MIN_VALUE) { v.cursorIdx++; return v.cursorIdx >= total; }
        // Unless destructive, don't level anything a block entity (machine, inventory,
        // spawner...) is sitting in.
        if (!Eruptions.destructive && VolcanoPlacement.blockEntityNear(level, x, y, z, 6)) {
            v.cursorIdx++;
            return v.cursorIdx >= total;
        }
        float power = LDConfig.FAILED_POWER.get().floatValue();
        // Never starts fires. Blocks are broken only when FAILED_BREAKS is on.
        level.explode(null, x + 0.5, y + 0.5, z + 0.5, power, false,
                LDConfig.FAILED_BREAKS.get()
                        ? Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE);
        v.cursorIdx++;
        return v.cursorIdx >= total;
    }

    /** A long fissure across the land, lava at its floor and sources at seeded steps. */
    public static boolean gash(ServerLevel level, Volcano v) {
        // The fissure grows with the volcano radius but is never shorter than GASH_LENGTH_MIN.
        int length = Math.max(LDConfig.GASH_LENGTH_MIN.get(), v.radius);
        int baseWidth = Math.max(1, LDConfig.GASH_WIDTH.get());
        int depth = Math.max(2, LDConfig.GASH_DEPTH.get());            // below the surface
        double variance = v.varianceQ / 100.0;

        // Seeded from v.seed alone, so every call re-derives the same axis and fork. linger makes
        // the same first draw to find this axis, so the draw order here must stay as it is.
        RandomSource rnd = RandomSource.create(v.seed);
        double ang = rnd.nextDouble() * Math.PI * 2.0;
        double dx = Math.cos(ang), dz = Math.sin(ang);
        // A fork needs variance above 0.2, and then happens with chance 0.35 * variance; for
        // example, 0.6 gives 21%.
        boolean branch = variance > 0.2 && rnd.nextDouble() < 0.35 * variance; // forked fissure
        // The fork sits near mid-line, within ±15% of length; for example, length 40 forks between
        // steps 14 and 26.
        int branchAt = (length / 2) + (int) ((rnd.nextDouble() - 0.5) * length * 0.3);
        int branchLen = branch ? Math.max(6, length / 3) : 0;
        // The branch leaves 0.6 to 1.1 radians off the main axis, on a random side.
        double bAng = ang + (rnd.nextBoolean() ? 1 : -1) * (0.6 + rnd.nextDouble() * 0.5);
        double bdx = Math.cos(bAng), bdz = Math.sin(bAng);

        int budget = Math.max(32, LDConfig.BLOCKS_PER_TICK.get());
        // cursorIdx covers 0..length-1 on the main line, then length..total-1 on the branch.
        // Progress carries over between calls, and budget caps how many columns one call cuts.
        int total = length + branchLen;
        int placed = 0;

        while (v.cursorIdx < total && placed < budget) {
            int i = v.cursorIdx;
            boolean onBranch = i >= length;
            int step = onBranch ? i - length : i;
            // Main-line t runs from -length/2 to +length/2, which puts the vent mid-fissure.
            // Branch t starts at 0 at its fork point.
            double t = onBranch ? step : step - length / 2.0;         // along, centred on main axis
            double wander = (1.6 + 2.4 * variance) * Math.sin(step * (0.35 + 0.15 * variance) + v.seed)
                    + variance * 1.2 * Math.sin(step * 0.11 + 2.0);
            double adx = onBranch ? bdx : dx, adz = onBranch ? bdz : dz;
            int originX = v.x, originZ = v.z;
            if (onBranch) {                                           // branch starts off the main line
                // Recomputes the first term of the main line's wander at branchAt, so the branch
                // starts close to the main line.
                double wobble0 = (1.6 + 2.4 * variance) * Math.sin(branchAt * (0.35 + 0.15 * variance) + v.seed);
                originX = v.x + (int) Math.round(dx * (branchAt - length / 2.0) + dz * wobble0);
                originZ = v.z + (int) Math.round(dz * (branchAt - length / 2.0) - dx * wobble0);
            }
            // wander is applied along the normal (adz, -adx), sideways to the line's direction.
            int cx = originX + (int) Math.round(adx * t + adz * wander);
            int cz = originZ + (int) Math.round(adz * t - adx * wander);

            // Width swells by up to ±70% * variance. For example, baseWidth 3 at variance 0.5
            // ranges over 2 to 4.
            double swell = 1.0 + 0.7 * variance * Math.sin(step * 0.28 + v.seed * 0.01);
            int width = Math.max(1, (int) Math.round(baseWidth * swell));

            cutGashColumn(level, v, cx, cz, adx, adz, width, depth);
            // Runs after the cut because gashSource only converts lava already at the floor.
            if (isGashSourceStep(v, step, onBranch ? branchLen : length, onBranch)) gashSource(level, v, cx, cz, depth);
            v.cursorIdx++; placed++;
        }
        return v.cursorIdx >= total;
    }

    /** Seeded, sparse steps along a fissure line that get a lava source at the floor. */
    static boolean isGashSourceStep(Volcano v, int step, int lineLength, boolean branch) {
        // Reseeded on every call, so each step query sees the same sequence. The main line and the
        // branch get separate sequences.
        RandomSource rng = RandomSource.create(v.seed ^ (branch ? 6969266L : 6969249L));
        // The first source falls at step 1 to 3, then one every 4 to 6 steps. A line too short for
        // the first pick gets its source at the middle.
        int s = 1 + rng.nextInt(3);
        if (s >= lineLength) s = lineLength / 2;
        for (; s < lineLength; s += 4 + rng.nextInt(3)) {
            if (s == step) return true;
            // The sequence only ascends, so the scan can stop once it passes the step.
            if (s > step) return false;
        }
        return false;
    }

    /** Turns the fissure floor at this column into a lava source. */
    private static void gashSource(ServerLevel level, Volcano v, int x, int z, int depth) {
        int top = Eruptions.plannedSurfaceY(level, v, x, z);
        if (top == Integer.MIN_VALUE) return;
        // Same floor as cutGashColumn: depth blocks under the planned surface.
        int bottom = top - depth;
        BlockPos floor = new BlockPos(x, bottom, z);

        // Skip wherever water reaches the floor.
        if (level.getFluidState(floor.above()).is(FluidTags.WATER)) return;

        // cutGashColumn may have paved it with flowing lava already - convert in place.
        if (level.getFluidState(floor).is(FluidTags.WATER)) return;
        // Only upgrades lava the cut left there. Floors the cut skipped as blocked get no source.
        if (!level.getFluidState(floor).is(FluidTags.LAVA)) return;
        Eruptions.placeCalderaSource(level, floor);
    }

    private static void cutGashColumn(ServerLevel level, Volcano v, int cx, int cz,
            double adx, double adz, int width, int depth) {
        // width / 2 truncates, so an even width spans width + 1 offsets; for example, 4 gives
        // -2..2.
        for (int w = -width / 2; w <= width / 2; w++) {
            // Offsets run along (-adz, adx), across the fissure.
            int x = cx + (int) Math.round(-adz * w);                  // across-axis offset
            int z = cz + (int) Math.round(adx * w);
            int top = Eruptions.plannedSurfaceY(level, v, x, z);
            if (top == Integer.MIN_VALUE) continue;
            int bottom = top - depth;
            // Open the column up to the top of whatever covers the surface.
            int cover = Eruptions.coverTop(level, x, z, top);
            // Under water the fissure fills with water over a magma floor.
            boolean underwater = level.getFluidState(
                    new BlockPos(x, top + 1, z)).is(FluidTags.WATER);
            // cover can lie above top, so the column is opened through whatever rests on the
            // surface.
            for (int y = bottom; y <= cover; y++) {
                BlockPos p = new BlockPos(x, y, z);
                BlockState s = level.getBlockState(p);
                if (Eruptions.blocked(level, p, s)) continue;
                if (underwater) {
                    if (y == bottom) {
                        level.setBlock(p, Blocks.MAGMA_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                    } else if (y <= top) {
                        level.setBlock(p, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
                    } else {
                        level.setBlock(p, Eruptions.opened(s), FLAGS);            // scoured over-water band
                    }
                    continue;
                }
                // The bottom two layers get flowing lava; above that the column is opened.
                if (y <= bottom + 1) level.setBlock(p, Eruptions.flowingLava(), Block.UPDATE_ALL);
                else level.setBlock(p, Eruptions.opened(s), FLAGS);                 // open fissure
            }
        }
    }

    /** A leaning spire rising from the vent, one layer per step. */
    public static boolean spike(ServerLevel level, Volcano v) {
        int minH = LDConfig.SPIKE_HEIGHT_MIN.get();
        int maxH = Math.max(minH, LDConfig.SPIKE_HEIGHT_MAX.get());
        // The spire height follows summit minus base, clamped into [minH, maxH]. maxH is raised to
        // minH if it is configured lower.
        int height = Mth.clamp(
                Math.max(v.summitY - v.baseY, minH), minH, maxH);
        double variance = v.varianceQ / 100.0;
        RandomSource rnd = RandomSource.create(v.seed ^ 0x51c3L);

        // The lean scales with variance: 0 gives a vertical spire, 1 gives 28 to 40 degrees.
        double tilt = Math.toRadians((28.0 + rnd.nextDouble() * 12.0) * variance); // off-vertical lean
        double dir = rnd.nextDouble() * Math.PI * 2.0;                            // lean direction
        // With enough variance, smaller leaning spires fan out around the main one.
        int crown = variance > 0.25 ? 2 + rnd.nextInt(1 + (int) Math.round(3 * variance)) : 0;
        int radius = 2;
        int budget = Math.max(32, LDConfig.BLOCKS_PER_TICK.get());
        int placed = 0;

        int ground = Eruptions.plannedSurfaceY(level, v, v.x, v.z);
        // Falls back to baseY when the vent column has no planned surface.
        if (ground == Integer.MIN_VALUE) ground = v.baseY;
        while (v.cursorIdx < height && placed < budget) {
            int i = v.cursorIdx;
            double t = (double) i / Math.max(1, height - 1);
            // The radius tapers: 2 up to 55% of the height, 1 up to 85%, a single column above
            // that.
            int r = t > 0.85 ? 0 : (t > 0.55 ? 1 : radius);

            placeSpikeLayer(level, v, v.x, v.z, i, ground, r, tilt, dir, 1.0);
            for (int c = 0; c < crown; c++) {
                double cdir = dir + (c + 1) * (Math.PI * 2.0) / (crown + 1);
                // Each side spire stops at 40-65% of the main height.
                int ch = Math.max(4, (int) Math.round(height * (0.4 + 0.25 * ((c * 37 + 11) % 5) / 4.0)));
                if (i >= ch) continue;
                // Side spires lean 0.6 to 0.9 times as far as the main one.
                double ctilt = tilt * (0.6 + 0.3 * ((c * 13) % 3) / 2.0);
                // One block narrower than the main layer. scale 0.85 shortens both its lean and
                // its curve.
                placeSpikeLayer(level, v, v.x, v.z, i, ground, Math.max(0, r - 1), ctilt, cdir, 0.85);
            }
            v.cursorIdx++; placed++;
        }
        return v.cursorIdx >= height;
    }

    /** One layer of a leaning spire, i blocks above the vent ground. */
    private static void placeSpikeLayer(ServerLevel level, Volcano v, int ox, int oz, int i, int ventGround,
                                        int r, double tilt, double dir, double scale) {
        // The lean grows linearly with the layer; for example, 30 degrees at i = 10 puts the layer
        // about 5.8 blocks off.
        double horiz = Math.tan(tilt) * i * scale;
        double curve = Math.sin(i * 0.12 + (v.seed & 31)) * (6.0 * (v.varianceQ / 100.0)) * scale;
        int sx = ox + (int) Math.round(Math.cos(dir) * horiz + Math.sin(dir) * curve);
        int sz = oz + (int) Math.round(Math.sin(dir) * horiz - Math.cos(dir) * curve);
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // The +0.2 tolerance admits cells just past the radius. r = 1 gives a plus of 5
                // cells.
                if (dx * dx + dz * dz > r * r + 0.2) continue;
                int x = sx + dx, z = sz + dz;
                int localG = Eruptions.plannedSurfaceY(level, v, x, z);
                if (localG == Integer.MIN_VALUE) localG = ventGround;
                // A layer never sits below the local ground, so on rising ground it rides the
                // surface.
                int y = Math.max(ventGround + i, localG);
                if (i == 0) {
                    // Base layer: fill rock from the local ground up to the layer, and open
                    // whatever covers the column above it.
                    for (int cy = localG + 1; cy < y; cy++) {
                        BlockPos cp = new BlockPos(x, cy, z);
                        if (Eruptions.blocked(level, cp, level.getBlockState(cp))) continue;
                        level.setBlock(cp, Lists.rock().pick(
                                RandomSource.create(v.seed ^ cp.asLong())), FLAGS);
                    }
                    int cover = Eruptions.coverTop(level, x, z, y);
                    for (int cy = y + 1; cy <= cover; cy++) {
                        BlockPos cp = new BlockPos(x, cy, z);
                        BlockState cs = level.getBlockState(cp);
                        if (!Eruptions.blocked(level, cp, cs)) level.setBlock(cp, Eruptions.opened(cs), FLAGS);
                    }
                }
                BlockPos p = new BlockPos(x, y, z);
                BlockState s = level.getBlockState(p);
                if (Eruptions.blocked(level, p, s)) continue;
                // Layers 0 and 1 may replace terrain.
                if (i > 1) {
                    // Above the lowest layers, leave existing terrain alone.
                    if (Eruptions.isTerrain(s)) continue;
                }
                // Seeded per position, so a rebuilt spire gets the same mix: one third each
                // basalt, blackstone and magma.
                RandomSource sr = RandomSource.create(v.seed ^ (y * 31L) + p.asLong());
                BlockState block = switch (sr.nextInt(6)) {
                    case 0, 1 -> Blocks.BASALT.defaultBlockState();
                    case 2, 3 -> Blocks.BLACKSTONE.defaultBlockState();
                    default -> Blocks.MAGMA_BLOCK.defaultBlockState();
                };
                level.setBlock(p, block, FLAGS);
            }
        }
    }

    /** Small smoke puffs along the fissure line while cursorY counts down. */
    public static void linger(ServerLevel level, Volcano v) {
        // Stops once the countdown reaches zero.
        if (v.cursorY <= 0) return;
        v.cursorY--; // reuse the ticker as a countdown of lingering ticks
        int length = Math.max(LDConfig.GASH_LENGTH_MIN.get(), v.radius);
        // Same seed and first draw as gash, so the puffs follow its main axis. The wobble here is
        // simpler than gash's wander.
        RandomSource rnd = RandomSource.create(v.seed);
        double ang = rnd.nextDouble() * Math.PI * 2.0;
        double dx = Math.cos(ang), dz = Math.sin(ang);
        // 2 to 6 puffs; for example, length 40 gives 5.
        int samples = Math.min(6, Math.max(2, length / 8));
        for (int s = 0; s < samples; s++) {
            // Puffs are spread evenly from -length/2 to +length/2.
            double t = (double) s / Math.max(1, samples - 1) * length - length / 2.0;
            double wobble = Math.sin((t + length / 2.0) * 0.45 + v.seed) * 1.6;
            int x = v.x + (int) Math.round(dx * t + dz * wobble);
            int z = v.z + (int) Math.round(dz * t - dx * wobble);
            int y = Eruptions.plannedSurfaceY(level, v, x, z);
            if (y == Integer.MIN_VALUE) continue;
            RisingEffects.puff(level, x + 0.5, y + 1.3, z + 0.5);
        }
    }
}

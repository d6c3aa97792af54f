/*
 * Builds a ridge-style volcano as a line of three to five small cones with low rock saddles
 * between them. walkLayout rolls each mini's size and spacing from the volcano seed, and minis
 * lays them along a seeded random direction and looks up each one's ground. Because both are
 * deterministic, form recomputes them on every call and uses v.cursorIdx, advanced up to a
 * per-call budget, to resume work: first every mini's columns, then the saddle steps, then all
 * caldera lakes once the cursor reaches the end. inCaldera exposes the lake zones, which OrePass
 * uses to keep ore out.
 */
package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ridge clusters: three to five mini-cones strung along one random direction. Each mini runs the
 * cone shape math centered on its own foot, and the columns between neighbours get a low rock
 * saddle. Placement is an iterated cursor step.
 */
public final class RidgeForms {
    /**
     * Leaves out neighbour updates, so placed rock does not disturb nearby blocks; lava faces use
     * UPDATE_ALL instead so the lava can flow.
     */
    private static final int FLAGS = Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE;

    private RidgeForms() {}

    /** One mini-vent of a ridge: center, ground, size and offset along the line. */
    private record Mini(int x, int z, int ground, int height, int radius, int caldera, int dist) {}

    /** One laid-out mini-vent: offset along the line plus its size rolls. */
    @FunctionalInterface
    private interface LayoutVisitor {
        /**
         * dist is the signed offset from the ridge center after centering, and count is the final
         * mini count after shrinking.
         */
        void accept(int i, int count, int dist, int radius, int height, int caldera);
    }

    /** Farthest any mini reaches from the ridge center. */
    public static int lineReach(final Volcano v) {
        // A one-element array lets the lambda update the running maximum.
        final int[] reach = new int[1];
        // Each mini reaches |dist| + radius; a mini at dist -12 with radius 7 reaches 19.
        walkLayout(v, (i, count, d, r, h, c) -> reach[0] = Math.max(reach[0], Math.abs(d) + r));
        return reach[0];
    }

    /** Cap on a ridge line's total length: twice the configured max radius (at least 12). */
    static int maxLineLength() {
        // MAX_RADIUS 20 gives 40; anything at or below 12 gives 24.
        return 2 * Math.max(12, LDConfig.MAX_RADIUS.get());
    }

    /** Rolls the layout from the seed, shrinks it until it fits {@link #maxLineLength}, and visits each mini. */
    private static void walkLayout(final Volcano v, final LayoutVisitor visitor) {
        // Mixing in a fixed constant keeps these rolls separate from the direction roll in minis,
        // which uses the bare seed.
        final RandomSource rng = RandomSource.create(v.seed ^ 0x2d6e5a1bL);
        // min and max keep the range valid even if the config bounds are swapped.
        final int lo = Math.min(LDConfig.RIDGE_VENT_MIN.get(), LDConfig.RIDGE_VENT_MAX.get());
        final int hi = Math.max(LDConfig.RIDGE_VENT_MIN.get(), LDConfig.RIDGE_VENT_MAX.get());
        int count = Mth.clamp(Mth.nextInt(rng, lo, hi), 3, 5);
        final int[] radius = new int[5];
        final int[] gap = new int[5];
        // All five slots are rolled whatever the count, so the radii and gaps do not depend on how
        // many minis are kept.
        for (int i = 0; i < 5; i++) {
            radius[i] = Mth.nextInt(rng, 5, 10);
            gap[i] = i == 0 ? 0 : rng.nextInt(3); // 0-2 blocks between neighbours
        }
        final int limit = maxLineLength();
        // The shrink can give up at three minis still over the limit: radii 10,10,10 with gaps 1,2
        // measure 66; radii drop to 4 (30), gaps to 0 (27), and a limit of 24 is still exceeded.
        while (extent(radius, gap, count) > limit) {
            // trim the widest mini first, then the first gap, then drop the tail mini
            int big = -1;
            // Strict comparison makes the earliest widest mini the one trimmed; radii never drop
            // below 4.
            for (int i = 0; i < count; i++) if (radius[i] > 4 && (big < 0 || radius[i] > radius[big])) big = i;
            if (big >= 0) { radius[big]--; continue; }
            boolean cut = false;
            for (int i = 1; i < count; i++) if (gap[i] > 0) { gap[i]--; cut = true; break; }
            if (cut) continue;
            if (count <= 3) break;
            count--;
        }
        final int[] pos = new int[count];
        // Center spacing is both radii plus the gap, so with gap 0 the outer rings of neighbours
        // meet on one column.
        for (int i = 1; i < count; i++) pos[i] = pos[i - 1] + radius[i - 1] + gap[i] + radius[i];
        // Centers the line on the midpoint of its outer edges: radii 5 and 6 with gap 1 give pos 0
        // and 12, edges -5 and 18, shift 6, so dists are -6 and 6.
        final int shift = (pos[0] - radius[0] + pos[count - 1] + radius[count - 1]) / 2;
        for (int i = 0; i < count; i++) {
            final int r = radius[i];
            // Both bounds are inclusive: radius 5 gives heights 4 to 11, radius 10 gives 9 to 14.
            final int height = Mth.nextInt(rng, Math.max(4, r - 1), Math.min(14, r + 6));
            // Radius 10 rolls 3 or 4 under a cap of 5; radius 4 rolls 1 or 2 under a cap of 2.
            final int caldera = Mth.clamp(Math.max(1, r / 3 + rng.nextInt(2)), 1, Math.max(1, r / 2));
            visitor.accept(i, count, pos[i] - shift, r, height, caldera);
        }
    }

    private static int extent(final int[] radius, final int[] gap, final int count) {
        int e = 0;
        // Each mini spans 2r+1 columns, plus the gap before every mini after the first.
        for (int i = 0; i < count; i++) e += 2 * radius[i] + 1 + (i > 0 ? gap[i] : 0);
        return e;
    }

    private static Mini[] minis(final ServerLevel level, final Volcano v) {
        final RandomSource rng = RandomSource.create(v.seed);
        final double angle = rng.nextDouble() * Math.PI * 2.0;
        final double dx = Math.cos(angle), dz = Math.sin(angle);
        final ArrayList<Mini> out = new ArrayList<>();
        walkLayout(v, (i, count, dist, radius, height, caldera) -> {
            // Offsets are rounded to the nearest block along the ridge direction.
            final int x = v.x + (int) Math.round(dx * dist);
            final int z = v.z + (int) Math.round(dz * dist);
            int ground = Eruptions.plannedSurfaceY(level, v, x, z);
            // Falls back to the volcano's base height when no planned surface exists there.
            if (ground == Integer.MIN_VALUE) ground = v.baseY;
            out.add(new Mini(x, z, ground, height, radius, caldera, dist));
        });
        return out.toArray(Mini[]::new);
    }

    /**
     * One iterated step: places the next columns of the minis, or the next saddle columns between
     * neighbours. Caldera lakes are placed at the end. Cursor layout: all columns of all minis,
     * then one band per gap.
     */
    public static boolean form(final ServerLevel level, final Volcano v) {
        // Recomputed each call; the cursor stays meaningful only because the layout is rebuilt
        // identically from the seed.
        final Mini[] cones = minis(level, v);
        if (cones.length == 0) return true;
        final int[] colStart = new int[cones.length];
        int cols = 0;
        for (int i = 0; i < cones.length; i++) {
            colStart[i] = cols;
            // Each mini scans a full square of side 2r+1; columns outside its shape return early
            // in placeColumn.
            final int side = 2 * cones[i].radius() + 1;
            cols += side * side;
        }
        final int saddleStart = cols;
        int saddles = 0;
        // One saddle step per block of distance between neighbours, at least one per pair.
        for (int i = 0; i < cones.length - 1; i++) saddles += Math.max(1, cones[i + 1].dist() - cones[i].dist());
        final int finish = saddleStart + saddles;
        final int budget = Math.max(32, LDConfig.BLOCKS_PER_TICK.get());
        // The budget counts cursor steps, including columns that place nothing.
        for (int placed = 0; v.cursorIdx < finish && placed < budget; placed++) {
            final int idx = v.cursorIdx;
            if (idx >= saddleStart) {
                final int s = idx - saddleStart;
                int acc = 0, pair = 0, step = 0;
                for (int i = 0; i < cones.length - 1; i++) {
                    final int n = Math.max(1, cones[i + 1].dist() - cones[i].dist());
                    // With dists -6, 6, 14 the pairs take 12 and 8 steps, so s = 14 maps to pair
                    // 1, step 2.
                    if (s < acc + n) { pair = i; step = s - acc; break; }
                    acc += n;
                }
                placeSaddle(level, v, cones[pair], cones[pair + 1], step);
            } else {
                int c = cones.length - 1;
                // colStart ascends, so the last start not past idx names the mini that owns the
                // index.
                for (int i = 0; i < cones.length; i++) if (idx >= colStart[i]) c = i;
                final int local = idx - colStart[c];
                final int side = 2 * cones[c].radius() + 1;
                // Row-major order: local = (dz + r) * side + (dx + r).
                final int dx = local % side - cones[c].radius();
                final int dz = local / side - cones[c].radius();
                placeColumn(level, v, cones[c], dx, dz);
            }
            v.cursorIdx++;
        }
        // Lakes go in only after every column and saddle is placed, so they sit in finished
        // terrain.
        if (v.cursorIdx < finish) return false;
        for (final Mini m : cones) finishCaldera(level, v, m);
        return true;
    }

    /** One column of one mini, shaped by that mini's own footprint (VolcanoShape math). */
    private static void placeColumn(final ServerLevel level, final Volcano v, final Mini m, final int dx, final int dz) {
        final int x = m.x() + dx, z = m.z() + dz;
        final int localG = Eruptions.plannedSurfaceY(level, v, x, z);
        if (localG == Integer.MIN_VALUE) return;
        final VolcanoShape shape = shapeOf(v, m);
        int peak = shape.surface(dx, dz);
        if (peak == Integer.MIN_VALUE) return;
        // Raising peak to the ground keeps a low shape edge from cutting below the planned
        // surface.
        if (peak < localG) peak = localG;
        final int bowl = shape.bowlBottom(dx, dz);
        // Capping at the bowl bottom leaves the bowl above it open.
        final int solidTop = bowl != Integer.MIN_VALUE ? Math.min(peak, bowl) : peak;
        final int cover = Eruptions.coverTop(level, x, z, Math.max(peak, localG));
        // A per-column seed makes a column's block picks repeat if it is placed again.
        final RandomSource random = RandomSource.create(v.seed ^ BlockPos.asLong(x, localG, z));
        final boolean molten = LavaCooling.molten(level);
        final int thick = LDConfig.LAVA_FACE_THICKNESS.get();
        final int oreChance = LDConfig.ORE_CHANCE.get();
        final double r = Math.sqrt((double) dx * dx + (double) dz * dz);
        final int lo = LDConfig.COOL_DELAY_MIN.get();
        // Guards against a max delay set below the min.
        final int hi = Math.max(lo, LDConfig.COOL_DELAY_MAX.get());
        for (int y = localG; y <= cover; y++) {
            final BlockPos p = new BlockPos(x, y, z);
            final BlockState old = level.getBlockState(p);
            if (Eruptions.blocked(level, p, old)) continue;
            if (y > solidTop) {
                level.setBlock(p, Eruptions.opened(old), FLAGS);
            } else {
                final int depth = solidTop - y;
                final BlockState place = Eruptions.pickStructureBlock(v, random, r, depth, null, oreChance, m.caldera());
                // Outside the caldera rim the molten surface face is laid as flowing lava, queued
                // to turn into the picked block after lo to hi ticks.
                if (molten && r > m.caldera() + 1 && Eruptions.isFace(shape, dx, dz, y, thick)) {
                    level.setBlock(p, Eruptions.flowingLava(), Block.UPDATE_ALL);
                    final long due = level.getGameTime() + Mth.nextInt(random, lo, hi);
                    LavaCooling.enqueue(level, p, place, p, due);
                } else {
                    level.setBlock(p, place, FLAGS);
                }
            }
        }
    }

    /** One saddle column: the point at fraction step along the line between neighbouring minis. */
    private static void placeSaddle(final ServerLevel level, final Volcano v, final Mini a, final Mini b, final int step) {
        final int span = Math.max(1, b.dist() - a.dist());
        // Samples the middle of each step: span 12, step 0 gives t = 0.5 / 12.
        final double t = (step + 0.5) / span;
        final int x = (int) Math.round(a.x() + (b.x() - a.x()) * t);
        final int z = (int) Math.round(a.z() + (b.z() - a.z()) * t);
        // Points within radius - 1 of either mini are left to that mini's columns.
        if (inside(a, x, z) || inside(b, x, z)) return; // covered by a mini
        final int ground = Eruptions.plannedSurfaceY(level, v, x, z);
        if (ground == Integer.MIN_VALUE) return;
        // Addition binds before &, so this is (step + (seed & 3)) & 1 and h alternates between 1
        // and 2 along the saddle.
        final int h = 1 + (step + (int) (v.seed & 3L) & 1); // 1-2 blocks above local ground
        final int cover = Eruptions.coverTop(level, x, z, ground + h);
        final RandomSource random = RandomSource.create(v.seed ^ BlockPos.asLong(x, ground, z));
        for (int y = ground; y <= cover; y++) {
            final BlockPos p = new BlockPos(x, y, z);
            final BlockState old = level.getBlockState(p);
            if (Eruptions.blocked(level, p, old)) continue;
            // Rock fills up to ground + h; cells above it up to the cover height are opened.
            if (y <= ground + h) level.setBlock(p, Lists.rock().pick(random), FLAGS);
            else level.setBlock(p, Eruptions.opened(old), FLAGS);
        }
    }

    /**
     * True within caldera + 2 of any mini's center; OrePass rejects such columns.
     */
    static boolean inCaldera(final ServerLevel level, final Volcano v, final int x, final int z) {
        for (final Mini m : minis(level, v)) {
            final int dx = x - m.x(), dz = z - m.z();
            final int c = m.caldera() + 2;
            if (dx * dx + dz * dz <= c * c) return true;
        }
        return false;
    }

    private static boolean inside(final Mini m, final int x, final int z) {
        final int dx = x - m.x(), dz = z - m.z();
        // Strictly inside the ring one block short of the mini's radius.
        return dx * dx + dz * dz <= (m.radius() - 1) * (m.radius() - 1);
    }

    /** Places the caldera lake of one mini. */
    private static void finishCaldera(final ServerLevel level, final Volcano v, final Mini m) {
        // ^ binds loosest, so the seed is XORed with x * constant + z, giving each mini its own
        // lake seed.
        Eruptions.placeCalderaLake(level, shapeOf(v, m), m.x(), m.z(), m.caldera(), v.seed ^ m.x() * 341873128712L + m.z());
    }

    private static VolcanoShape shapeOf(final Volcano v, final Mini m) {
        // Each mini is a cone shape with its own seed, so placeColumn and finishCaldera rebuild
        // the same shape from the same mini.
        return new VolcanoShape(v.seed ^ m.x() * 734287L + m.z(), Style.CONE, m.x(), m.z(),
                m.ground(), m.ground() + m.height(), m.radius(), m.caldera(), v.varianceQ / 100.0);
    }
}

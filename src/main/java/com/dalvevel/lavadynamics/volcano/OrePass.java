package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ore pass after an eruption: seeds the carried ores from {@link OreCarry} plus the owed random
 * ores from the config list into solid rock around the volcano. A weighted coin per spot decides
 * carried vs random when both are owed. The cursor counts attempts; the random budget clears if
 * the config ore list is empty.
 */
final class OrePass {

    /** Ticks past the start to wait for nearby pending lava cooling before going on anyway. */
    static final int COOL_WAIT_MAX = 6000;

    private OrePass() {}

    /** Starts the ore pass. */
    static void begin(final ServerLevel level, final Volcano v, final int finishPool) {
        v.finishPool = finishPool;
        v.cursorIdx = 0;
        // Placement waits for the longest cooling delay plus 40 ticks, so eruption lava has had a
        // chance to harden into host rock.
        v.nextRise = level.getGameTime() + LDConfig.COOL_DELAY_MAX.get() + 40L;
        LavaDynamics.debug("Ore pass at {} {}: owes {} carried and {} random ores",
                v.x, v.z, OreCarry.remaining(v), v.oreOwed);
    }

    /** Horizontal reach of the pass: the shape footprint for cone-likes, else also the surface reach. */
    static int reach(final Volcano v) {
        final VolcanoShape shape = v.shape();
        return Style.byId(v.style).coneLike() ? shape.footprint : Math.max(shape.footprint, v.surfaceReach);
    }

    /** One time slice. Returns true once everything owed is placed or the attempt cap is reached. */
    static boolean tick(final ServerLevel level, final Volcano v) {
        final long now = level.getGameTime();
        int carry = OreCarry.remaining(v);
        // With no configured ores there is nothing to pick, so the random debt is dropped rather
        // than stalling the pass.
        if (Lists.ores().isEmpty()) v.oreOwed = 0;
        // This check comes before the wait, so a pass that owes nothing ends on its first tick.
        if (carry + v.oreOwed <= 0) return finish(v, true);
        if (now < v.nextRise) return false;
        final int reach = reach(v);
        final int flow = LDConfig.LAVA_FLOW_DISTANCE.get();
        // Once COOL_WAIT_MAX ticks pass after nextRise, the pass stops waiting on pending cooling
        // and places anyway.
        if (now < v.nextRise + COOL_WAIT_MAX && LavaCooling.pendingNear(level, v.x, v.z, reach + flow)) return false;

        final RandomSource rnd = level.getRandom();
        int attempts = Math.max(64, LDConfig.BLOCKS_PER_TICK.get()); // cursorIdx counts attempts here
        // The attempt cap scales with what the pass owed, the ores set so far included, since
        // cursorIdx counts every try: 20 ores gives 8000 tries, and never fewer than 4000.
        final int cap = Math.max(4000, (carry + v.oreOwed + v.carriedSet + v.randomSet) * 400);
        final Style style = Style.byId(v.style);
        final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        while (attempts-- > 0 && v.cursorIdx < cap && carry + v.oreOwed > 0) {
            v.cursorIdx++;
            // Offsets are uniform over the square from -reach to reach; column() then trims it to
            // the allowed ring.
            final int dx = rnd.nextInt(2 * reach + 1) - reach;
            final int dz = rnd.nextInt(2 * reach + 1) - reach;
            if (!column(level, v, style, dx, dz)) continue;
            final int x = v.x + dx, z = v.z + dz;
            final int g = Eruptions.plannedSurfaceY(level, v, x, z);
            if (g == Integer.MIN_VALUE) continue;
            // scan down from above the summit for the top solid block
            final int hi = Math.max(Math.max(v.summitY, v.solidTop), g + 24) + 4;
            final int top = Eruptions.topSolid(level, x, z, hi, g);
            // Requiring top >= g + 3 leaves at least two heights strictly between ground and top,
            // and keeps the nextInt bound positive.
            if (top == Integer.MIN_VALUE || top < g + 3) continue;

            // a random height strictly between ground and top
            final int y = g + 1 + rnd.nextInt(top - g - 1);
            p.set(x, y, z);
            if (!host(level, p)) continue;
            final BlockState ore;
            // A carried ore wins with chance carry / (carry + owed): 30 carried against 10 random
            // wins 3 times in 4.
            final boolean carried = carry > 0 && (v.oreOwed <= 0 || rnd.nextInt(carry + v.oreOwed) < carry);
            if (carried) {
                ore = OreCarry.tryTake(v, rnd);
                // Refreshed even when the take fails, because tryTake may have spent budget on a
                // null block.
                carry = OreCarry.remaining(v);
                if (ore == null) continue;
                v.carriedSet++;
            } else {
                ore = Lists.ores().pick(rnd);
                v.oreOwed--;
                v.randomSet++;
            }
            // UPDATE_CLIENTS alone sends no neighbour updates, so the inserted ore does not
            // disturb surrounding blocks.
            level.setBlock(p, ore, Block.UPDATE_CLIENTS);
        }
        // The pass ends when nothing is owed or the cap is hit; anything left over is abandoned
        // and only logged.
        return finish(v, carry + v.oreOwed <= 0 || v.cursorIdx >= cap);
    }

    private static boolean finish(final Volcano v, final boolean done) {
        if (done) {
            LavaDynamics.LOG.info("Volcano at {} {}: ore pass done, set {} carried and {} random ores "
                            + "into solid rock ({} carried and {} random left over, {} tries); carried tally {}",
                    v.x, v.z, v.carriedSet, v.randomSet, OreCarry.remaining(v), Math.max(0, v.oreOwed),
                    v.cursorIdx, OreCarry.describe(v));
            // The debt is cleared after the log line, so the leftover random count is reported
            // first.
            v.oreOwed = 0;
        }
        return done;
    }

    /** Whether a column may hold ore: outside the vent core and caldera, and never over a bowl. */
    private static boolean column(final ServerLevel level, final Volcano v, final Style style,
                                  final int dx, final int dz) {
        final int d2 = dx * dx + dz * dz;
        final int core = v.plumeR + 1;
        switch (style) {
            case CONE, OCEAN -> {
                final VolcanoShape shape = v.shape();
                if (shape.surface(dx, dz) == Integer.MIN_VALUE) return false;
                // Columns over the crater bowl are excluded, along with any outside the cone
                // surface.
                if (shape.bowlBottom(dx, dz) != Integer.MIN_VALUE) return false;
                // The exclusion radius is two blocks past the caldera or the vent core, whichever
                // is wider.
                final int c = Math.max(v.calderaR + 2, core);
                return d2 > c * c;
            }
            case RIDGE -> {
                return d2 > core * core && !RidgeForms.inCaldera(level, v, v.x + dx, v.z + dz);
            }
            case SPIKE -> {
                final int c = Math.max(v.plumeR, 1);
                return d2 > c * c;
            }
            // Styles not listed here never receive ore.
            default -> { return false; }
        }
    }

    /**
     * A pocket host: breakable full-block terrain that is not ore, a block entity or a falling
     * block, with loaded, solid, dry full-block neighbours on every side.
     */
    private static boolean host(final ServerLevel level, final BlockPos p) {
        final BlockState s = level.getBlockState(p);
        if (!Eruptions.isTerrain(s) || s.hasBlockEntity() || OreCarry.isOre(s)) return false;
        if (s.getBlock() instanceof FallingBlock) return false;
        // A negative destroy speed marks an unbreakable block, and those are never replaced.
        if (s.getDestroySpeed(level, p) < 0f || !s.isCollisionShapeFullBlock(level, p)) return false;
        for (final Direction d : Direction.values()) {
            final BlockPos n = p.relative(d);
            // Spots bordering an unloaded chunk are rejected rather than read.
            if (level.getChunkSource().getChunkNow(n.getX() >> 4, n.getZ() >> 4) == null) return false;
            final BlockState ns = level.getBlockState(n);
            // Every neighbour must be dry, solid and full, so the ore ends up fully enclosed in
            // rock.
            if (!Eruptions.solidFloor(ns) || !ns.getFluidState().isEmpty() || !ns.isCollisionShapeFullBlock(level, n)) return false;
        }
        return true;
    }
}

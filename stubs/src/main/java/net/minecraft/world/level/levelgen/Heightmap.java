// Stand-in for the host's net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private Heightmap() {}

    private static boolean blocksMotion(BlockState s) { return s.isSolid() || !s.getFluidState().isEmpty(); }

    /** The host's six kinds; the _WG ones are the generator's snapshot and are not kept up to date. */
    public static enum Types {
        WORLD_SURFACE_WG(true, s -> !s.isAir()),
        WORLD_SURFACE(false, s -> !s.isAir()),
        OCEAN_FLOOR_WG(true, BlockState::isSolid),
        OCEAN_FLOOR(false, BlockState::isSolid),
        MOTION_BLOCKING(false, Heightmap::blocksMotion),
        MOTION_BLOCKING_NO_LEAVES(false, s -> blocksMotion(s) && !s.is(BlockTags.LEAVES));

        private final boolean worldgen;
        private final Predicate<BlockState> counts;

        Types(boolean worldgen, Predicate<BlockState> counts) { this.worldgen = worldgen; this.counts = counts; }

        /** Whether a block of this state is the top of a column for this kind. */
        public boolean isOpaque(BlockState s) { return counts.test(s); }
        public boolean isWorldgen() { return worldgen; }
    }
}

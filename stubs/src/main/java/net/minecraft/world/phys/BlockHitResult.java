// Stand-in for the host's net.minecraft.world.phys.BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** Where a ray met a block: the point and the block; or a miss. */
public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(Vec3 location, BlockPos pos) { this(false, location, pos); }
    private BlockHitResult(boolean miss, Vec3 location, BlockPos pos) {
        super(location);
        this.miss = miss; this.blockPos = pos;
    }
    public static BlockHitResult miss(Vec3 location, BlockPos pos) { return new BlockHitResult(true, location, pos); }

    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos getBlockPos() { return blockPos; }
}

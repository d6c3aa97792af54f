// Stand-in for the host's net.minecraft.world.level.chunk.LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    public LevelChunk() {}
    public BlockState getBlockState(BlockPos a0) { return null; }
}

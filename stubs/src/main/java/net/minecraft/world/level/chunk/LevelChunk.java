// Stand-in for the host's net.minecraft.world.level.chunk.LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A loaded chunk of a level. */
public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level.getMinY(), level.getMaxY() - level.getMinY() + 1);
    }

    /**
     * Sets a block (world coordinates inside this chunk) and keeps heightmaps and block entities
     * right. Returns the previous state, or null when nothing changed.
     */
    public BlockState setBlockState(BlockPos p, BlockState state) {
        int x = p.getX() & 15, y = p.getY(), z = p.getZ() & 15;
        int i = (y >> 4) - minSection;
        if (i < 0 || i >= sections.length) return null;
        BlockState old = sections[i].setBlockState(x, y & 15, z, state);
        if (old == state) return null;
        updateHeightmaps(x, y, z, state);
        if (old.hasBlockEntity() && (old.getBlock() != state.getBlock() || !state.hasBlockEntity()))
            blockEntities.remove(p);
        if (state.hasBlockEntity()) addBlockEntity(p.immutable(), state);
        markUnsaved();
        return old;
    }

    /** Creates the block entity a state needs, unless one is already there. */
    public void addBlockEntity(BlockPos p, BlockState state) {
        if (blockEntities.containsKey(p)) return;
        BlockEntity be = state.getBlock().newBlockEntity(p, state);
        if (be != null) blockEntities.put(p, be);
    }

    /** Lists the block entities of blocks already in the sections (after generating or reading). */
    public void findBlockEntities() {
        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection s = sections[i];
            if (s.hasOnlyAir() || !s.maybeHas(BlockState::hasBlockEntity)) continue;
            int by = (i + minSection) << 4;
            for (int n = 0; n < 4096; n++) {
                BlockState st = s.getBlockState(n & 15, n >> 8, n >> 4 & 15);
                if (st.hasBlockEntity()) addBlockEntity(new BlockPos(pos.getMinBlockX() + (n & 15), by + (n >> 8), pos.getMinBlockZ() + (n >> 4 & 15)), st);
            }
        }
    }
}

// Stand-in for the host's net.minecraft.world.level.chunk.LevelChunkSection.
package net.minecraft.world.level.chunk;

import java.util.function.*;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    public LevelChunkSection() {}
    public BlockState getBlockState(int a0, int a1, int a2) { return null; }
    public boolean hasOnlyAir() { return false; }
    public boolean maybeHas(Predicate<BlockState> a0) { return false; }
}

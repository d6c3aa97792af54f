// Stand-in for the host's net.minecraft.world.level.chunk.ChunkSource.
package net.minecraft.world.level.chunk;

/** Where a level's chunks come from. */
public abstract class ChunkSource {
    /** The chunk when loaded, else null; never loads. */
    public abstract LevelChunk getChunkNow(int x, int z);

    /** The chunk, read from disk or generated when not loaded. */
    public abstract LevelChunk getChunk(int x, int z);
}

// Stand-in for the host's net.minecraft.server.level.ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    public ServerChunkCache() {}
    public LevelChunk getChunkNow(int a0, int a1) { return null; }
}

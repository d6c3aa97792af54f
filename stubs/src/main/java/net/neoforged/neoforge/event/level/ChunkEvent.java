// Stand-in for the host's net.neoforged.neoforge.event.level.ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;

public abstract class ChunkEvent extends LevelEvent {
    public ChunkEvent() {}
    public ChunkAccess getChunk() { return null; }
    public static class Load extends ChunkEvent {
        public Load() {}
    }
    public static class Unload extends ChunkEvent {
        public Unload() {}
    }
}

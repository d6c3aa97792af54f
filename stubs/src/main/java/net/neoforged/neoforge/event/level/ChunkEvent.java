// Stand-in for the host's net.neoforged.neoforge.event.level.ChunkEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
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

// Stand-in for the host's net.minecraft.server.level.ServerChunkCache.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    public ServerChunkCache() {}
    public LevelChunk getChunkNow(int a0, int a1) { return null; }
}

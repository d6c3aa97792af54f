// Stand-in for the host's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.server.level.ServerLevel;

public abstract class MinecraftServer {
    public MinecraftServer() {}
    public Iterable<ServerLevel> getAllLevels() { return null; }
    public long getAverageTickTimeNanos() { return 0L; }
}

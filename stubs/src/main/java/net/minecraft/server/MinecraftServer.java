// Stand-in for the host's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public abstract class MinecraftServer {
    public MinecraftServer() {}
    public Iterable<ServerLevel> getAllLevels() { return null; }
    public long getAverageTickTimeNanos() { return 0L; }
}

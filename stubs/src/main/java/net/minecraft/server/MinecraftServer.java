// Stand-in for the host's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** The levels and the tick timing; standin.Server runs the loop. */
public abstract class MinecraftServer {
    protected final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    // Like vanilla: the last 100 tick durations, averaged on request.
    private final long[] tickTimes = new long[100];
    private int tickCount;

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public int getTickCount() { return tickCount; }

    public long getAverageTickTimeNanos() {
        int n = Math.min(tickCount, tickTimes.length);
        if (n == 0) return 0L;
        long sum = 0;
        for (int i = 0; i < n; i++) sum += tickTimes[i];
        return sum / n;
    }

    protected void recordTick(long nanos) {
        tickTimes[tickCount % tickTimes.length] = nanos;
        tickCount++;
    }
}

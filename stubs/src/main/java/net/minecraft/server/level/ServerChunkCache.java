// Stand-in for the host's net.minecraft.server.level.ServerChunkCache.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

/**
 * The loaded chunks of a server level: read from the world folder, or generated, on first use. The
 * entities standing in a chunk (players aside) are saved and unloaded with it, and come back with it.
 */
public class ServerChunkCache extends ChunkSource {
    private final ServerLevel level;
    private final Long2ObjectLinkedOpenHashMap<LevelChunk> chunks = new Long2ObjectLinkedOpenHashMap<>();
    // Block access comes in runs inside one chunk, so the last chunk found is kept at hand.
    private LevelChunk last;

    public ServerChunkCache(ServerLevel level) { this.level = level; }

    @Override
    public LevelChunk getChunkNow(int x, int z) {
        LevelChunk c = last;
        if (c != null && c.getPos().x() == x && c.getPos().z() == z) return c;
        c = chunks.get(ChunkPos.pack(x, z));
        if (c != null) last = c;
        return c;
    }

    @Override
    public LevelChunk getChunk(int x, int z) {
        LevelChunk c = getChunkNow(x, z);
        if (c != null) return c;
        ChunkPos pos = new ChunkPos(x, z);
        c = standin.WorldStorage.readChunk(level, pos);
        if (c == null) c = standin.WorldGen.generate(level, pos);
        chunks.put(pos.pack(), c);
        last = c;
        standin.WorldStorage.loadEntities(level, pos);
        // Posted once the chunk is reachable, so handlers can already look it up.
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(c, level));
        return c;
    }

    public List<LevelChunk> loadedChunks() { return new ArrayList<>(chunks.values()); }

    /** Loads the given chunks and unloads (saving) every other one. */
    public void keepLoaded(Set<ChunkPos> keep) {
        for (ChunkPos p : keep) getChunk(p.x(), p.z());
        LongOpenHashSet wanted = new LongOpenHashSet();
        for (ChunkPos p : keep) wanted.add(p.pack());
        for (LevelChunk c : loadedChunks())
            if (!wanted.contains(c.getPos().pack())) unload(c);
    }

    public void unload(LevelChunk c) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(c, level));
        if (c.isUnsaved()) standin.WorldStorage.saveChunk(level, c);
        List<Entity> entities = entitiesIn(c.getPos());
        standin.WorldStorage.saveEntities(level, c.getPos(), entities);
        entities.forEach(level::removeEntity);
        chunks.remove(c.getPos().pack());
        if (last == c) last = null;
    }

    /** Writes every chunk changed since it was last written, and the entities of every loaded chunk. */
    public void save() {
        // An entity may stand where no chunk is loaded; loading it keeps the entities saved there before.
        for (Entity e : level.entities()) getChunk(chunkOf(e).x(), chunkOf(e).z());
        for (LevelChunk c : loadedChunks()) {
            if (c.isUnsaved()) standin.WorldStorage.saveChunk(level, c);
            standin.WorldStorage.saveEntities(level, c.getPos(), entitiesIn(c.getPos()));
        }
    }

    /** Players are saved on their own, under their names. */
    private List<Entity> entitiesIn(ChunkPos pos) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : level.entities())
            if (!(e instanceof Player) && chunkOf(e).equals(pos)) out.add(e);
        return out;
    }

    private static ChunkPos chunkOf(Entity e) {
        return new ChunkPos(e.blockPosition().getX() >> 4, e.blockPosition().getZ() >> 4);
    }
}

// Stand-in for the host's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

/** A server level kept in {@code <worldDir>/<dimension path>/}: chunks, saved data and its clock. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path dir;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path worldDir, long seed) {
        super(dimension, seed);
        this.server = server;
        this.dir = worldDir.resolve(dimension.identifier().getPath());
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
        this.gameTime = standin.WorldStorage.readGameTime(this);
    }

    /** This level's folder inside the world folder. */
    public Path getDirectory() { return dir; }
    public MinecraftServer getServer() { return server; }
    @Override public ServerChunkCache getChunkSource() { return chunkSource; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public RecipeManager recipeAccess() { return standin.GameData.recipes(); }

    /** Loads these chunks and unloads (saving) all others, posting the chunk events. */
    public void keepLoaded(Set<ChunkPos> keep) { chunkSource.keepLoaded(keep); }

    /** Writes changed chunks, entities, players, dirty saved data and the clock to the world folder. */
    public void save() {
        chunkSource.save();
        for (ServerPlayer p : players()) standin.WorldStorage.savePlayer(p);
        dataStorage.save();
        standin.WorldStorage.writeGameTime(this);
    }

    /** The world spawn, as the host keeps it: in the overworld at 0/0, on top of the ground or water there. */
    public LevelData.RespawnData getRespawnData() {
        return new LevelData.RespawnData(GlobalPos.of(Level.OVERWORLD, new BlockPos(0, standin.WorldGen.spawnY(seed), 0)), 0f, 0f);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** Records the event and lets the entity handle it, as its client copy would. */
    public void broadcastEntityEvent(Entity e, byte id) {
        record(String.format(Locale.ROOT, "entity_event %s %d %.1f %.1f %.1f", standin.WorldGen.idOf(e.getType()), id, e.getX(), e.getY(), e.getZ()));
        e.handleEntityEvent(id);
    }

    /** Records the particles; returns how many players were within 32 blocks to see them, as the host. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(String.format(Locale.ROOT, "particles %s x%d %.1f %.1f %.1f", standin.WorldGen.idOf(particle), count, x, y, z));
        int seen = 0;
        for (ServerPlayer p : players()) if (p.distanceToSqr(x, y, z) < 32 * 32) seen++;
        return seen;
    }
}

// Stand-in for the host's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
    public ServerLevel() {}
    public void broadcastEntityEvent(Entity a0, byte a1) {}
    public ServerChunkCache getChunkSource() { return null; }
    public DimensionDataStorage getDataStorage() { return null; }
    public LevelData.RespawnData getRespawnData() { return null; }
    public MinecraftServer getServer() { return null; }
    public List<ServerPlayer> players() { return null; }
    public RecipeManager recipeAccess() { return null; }
    public <T extends ParticleOptions> int sendParticles(T a0, double a1, double a2, double a3, int a4, double a5, double a6, double a7, double a8) { return 0; }
}

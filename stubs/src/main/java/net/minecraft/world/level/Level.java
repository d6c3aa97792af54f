// Stand-in for the host's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public Level() {}
    public boolean addFreshEntity(Entity a0) { return false; }
    public void addParticle(ParticleOptions a0, double a1, double a2, double a3, double a4, double a5, double a6) {}
    public ResourceKey<Level> dimension() { return null; }
    public void explode(Entity a0, double a1, double a2, double a3, float a4, boolean a5, Level.ExplosionInteraction a6) {}
    public Holder<Biome> getBiome(BlockPos a0) { return null; }
    public BlockState getBlockState(BlockPos a0) { return null; }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> a0, AABB a1, Predicate<? super T> a2) { return null; }
    public FluidState getFluidState(BlockPos a0) { return null; }
    public long getGameTime() { return 0L; }
    public int getHeight(Heightmap.Types a0, int a1, int a2) { return 0; }
    public int getMaxY() { return 0; }
    public int getMinY() { return 0; }
    public RandomSource getRandom() { return null; }
    public int getSeaLevel() { return 0; }
    public boolean isLoaded(BlockPos a0) { return false; }
    public void playSound(Player a0, BlockPos a1, SoundEvent a2, SoundSource a3, float a4, float a5) {}
    public void playSound(Player a0, double a1, double a2, double a3, SoundEvent a4, SoundSource a5, float a6, float a7) {}
    public RegistryAccess registryAccess() { return null; }
    public boolean setBlock(BlockPos a0, BlockState a1, int a2) { return false; }
    public static enum ExplosionInteraction {
        NONE, TNT;
    }
}

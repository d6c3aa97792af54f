// Stand-in for the host's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * A dimension's blocks (through its chunk source), entities, time and what was played in it.
 * Sounds, particles and explosions are recorded as lines in {@link #recorded()}.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    private final ResourceKey<Level> dimension;
    private final int minY, maxY, seaLevel;
    protected final long seed;
    private final RandomSource random;
    protected long gameTime;
    // Insertion-ordered so entities tick in the order they were added.
    private final Set<Entity> entities = new LinkedHashSet<>();
    private final List<String> recorded = new ArrayList<>();
    private DamageSources damageSources;

    /** For read-through views (a client level) that override what they read. */
    protected Level() { this(OVERWORLD, 0L); }

    protected Level(ResourceKey<Level> dimension, long seed) {
        this.dimension = dimension;
        this.seed = seed;
        String path = dimension.identifier().getPath();
        boolean overworld = !path.equals("the_nether") && !path.equals("the_end");
        // Host shapes: the overworld -64..319 with sea level 63; the nether and end 0..255
        // (nether lava sea at 31, so its sea level is 32; the end has none).
        this.minY = overworld ? -64 : 0;
        this.maxY = overworld ? 319 : 255;
        this.seaLevel = overworld ? 63 : path.equals("the_nether") ? 32 : 0;
        this.random = RandomSource.create(seed ^ path.hashCode());
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }
    public int getSeaLevel() { return seaLevel; }
    public long getSeed() { return seed; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void advanceTime() { gameTime++; }
    public boolean isOutsideBuildHeight(int y) { return y < minY || y > maxY; }
    public RegistryAccess registryAccess() { return standin.GameData.registryAccess(); }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    /** Null for views without chunks of their own. */
    public ChunkSource getChunkSource() { return null; }

    /** The chunk, loaded or generated if needed (as the host does for block access). */
    public LevelChunk getChunk(int cx, int cz) { return getChunkSource().getChunk(cx, cz); }

    public LevelChunk getChunkAt(BlockPos p) { return getChunk(p.getX() >> 4, p.getZ() >> 4); }

    /** Inside the build height and the world border, as the host checks positions. */
    public boolean isInWorldBounds(BlockPos p) {
        return !isOutsideBuildHeight(p.getY()) && Math.abs(p.getX()) < 30_000_000 && Math.abs(p.getZ()) < 30_000_000;
    }

    public boolean isLoaded(BlockPos p) {
        return isInWorldBounds(p) && getChunkSource().getChunkNow(p.getX() >> 4, p.getZ() >> 4) != null;
    }

    // ------------------------------------------------------------------ blocks

    @Override
    public BlockState getBlockState(BlockPos p) {
        if (isOutsideBuildHeight(p.getY())) return Blocks.AIR.defaultBlockState();
        return getChunk(p.getX() >> 4, p.getZ() >> 4).getBlockState(p);
    }

    @Override
    public FluidState getFluidState(BlockPos p) { return getBlockState(p).getFluidState(); }

    /** Sets a block; with {@link Block#UPDATE_NEIGHBORS} it posts NeighborNotifyEvent as NeoForge does. */
    @Override
    public boolean setBlock(BlockPos p, BlockState state, int flags) {
        if (isOutsideBuildHeight(p.getY())) return false;
        if (getChunkAt(p).setBlockState(p, state) == null) return false;
        if ((flags & Block.UPDATE_NEIGHBORS) != 0)
            NeoForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, p.immutable(), state));
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos p, BlockState state) { return setBlock(p, state, Block.UPDATE_ALL); }

    /** The first free y above the top block of this kind at x/z. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x, z) + 1;
    }

    /** Ocean where the generated ground lies below sea level, plains elsewhere (nether and end keep their own). */
    public Holder<Biome> getBiome(BlockPos p) {
        return standin.WorldGen.biome(this, p.getX(), p.getZ());
    }

    /**
     * Walks the blocks along from-to (voxel by voxel) and returns the first one with a shape, or a
     * fluid when {@code fluids}; a miss at {@code to} otherwise.
     */
    public BlockHitResult clip(Vec3 from, Vec3 to, boolean fluids) {
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : 1 / Math.abs(dx);
        double tdy = sy == 0 ? Double.MAX_VALUE : 1 / Math.abs(dy);
        double tdz = sz == 0 ? Double.MAX_VALUE : 1 / Math.abs(dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - from.x : from.x - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - from.y : from.y - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - from.z : from.z - z) * tdz;
        double t = 0;
        Direction face = null;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        while (true) {
            p.set(x, y, z);
            if (!isOutsideBuildHeight(y) && stopsRay(getBlockState(p), fluids)) {
                // The coordinate of the face crossed is put exactly on the block's side.
                double hx = from.x + dx * t, hy = from.y + dy * t, hz = from.z + dz * t;
                if (face == Direction.WEST || face == Direction.EAST) hx = face == Direction.WEST ? x : x + 1;
                else if (face == Direction.DOWN || face == Direction.UP) hy = face == Direction.DOWN ? y : y + 1;
                else if (face != null) hz = face == Direction.NORTH ? z : z + 1;
                Vec3 at = new Vec3(hx, hy, hz);
                return new BlockHitResult(at, p.immutable());
            }
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; tz += tdz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
            if (t > 1) break;
        }
        return BlockHitResult.miss(to, BlockPos.containing(to));
    }

    private static boolean stopsRay(BlockState s, boolean fluids) {
        if (s.isAir()) return false;
        // A liquid block has no outline of its own: it stops the ray only when fluids count.
        return s.getFluidState().isEmpty() || fluids;
    }

    public static enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER;
    }

    /**
     * Breaks blocks in a sphere of radius {@code power} (not with NONE; unbreakable blocks and
     * liquids stay), sets fire to some of the holes when asked, and hurts entities within twice the
     * power with the host's falloff.
     */
    public void explode(Entity source, double x, double y, double z, float power, boolean fire, Level.ExplosionInteraction mode) {
        record(String.format(Locale.ROOT, "explosion %.1f %.1f %.1f power %.1f %s%s", x, y, z, power,
                mode.name().toLowerCase(Locale.ROOT), fire ? " fire" : ""));
        if (mode != ExplosionInteraction.NONE && power > 0) {
            int r = (int) Math.ceil(power);
            List<BlockPos> holes = new ArrayList<>();
            BlockState air = Blocks.AIR.defaultBlockState();
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int ox = -r; ox <= r; ox++)
                for (int oy = -r; oy <= r; oy++)
                    for (int oz = -r; oz <= r; oz++) {
                        p.set((int) Math.floor(x) + ox, (int) Math.floor(y) + oy, (int) Math.floor(z) + oz);
                        double ddx = p.getX() + 0.5 - x, ddy = p.getY() + 0.5 - y, ddz = p.getZ() + 0.5 - z;
                        if (ddx * ddx + ddy * ddy + ddz * ddz > power * power || isOutsideBuildHeight(p.getY())) continue;
                        BlockState s = getBlockState(p);
                        if (s.isAir() || !s.getFluidState().isEmpty() || s.getDestroySpeed(this, p) < 0) continue;
                        holes.add(p.immutable());
                        setBlock(p, air, Block.UPDATE_ALL);
                    }
            if (fire)
                for (BlockPos h : holes)
                    if (random.nextInt(3) == 0 && getBlockState(h).isAir() && getBlockState(h.below()).isSolid())
                        setBlock(h, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        }
        double reach = power * 2.0;
        Vec3 c = new Vec3(x, y, z);
        for (Entity e : getEntitiesOfClass(Entity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true)) {
            double d = Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (d > 1.0) continue;
            double impact = 1.0 - d;
            e.hurt(damageSources().explosion(), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            Vec3 push = e.position().subtract(c).normalize().scale(impact);
            e.setDeltaMovement(e.getDeltaMovement().add(push));
        }
    }

    // ------------------------------------------------------------------ entities

    /** Adds an entity to this level (moving it here). */
    public boolean addFreshEntity(Entity e) {
        if (e.isRemoved()) return false;
        e.setLevel(this);
        return entities.add(e);
    }

    /** Takes an entity out without discarding it (a change of dimension). */
    public void removeEntity(Entity e) { entities.remove(e); }

    /** The live entities in order of adding (a copy, so ticking may add or remove). */
    public List<Entity> entities() {
        removeDiscarded();
        return new ArrayList<>(entities);
    }

    /** Drops entities that were discarded. */
    public void removeDiscarded() { entities.removeIf(Entity::isRemoved); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && box.intersects(e.getBoundingBox()) && filter.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    // ------------------------------------------------------------------ what was played

    /** Every sound, particle, explosion and entity event played here, one line each, oldest first. */
    public List<String> recorded() { return recorded; }

    public void record(String line) {
        recorded.add(line);
        // A long run would grow without bound; the oldest lines go first.
        if (recorded.size() > 10_000) recorded.subList(0, 5_000).clear();
    }

    public void playSound(Player player, BlockPos p, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(String.format(Locale.ROOT, "sound %s %.1f %.1f %.1f volume %.1f pitch %.2f", standin.WorldGen.idOf(sound), x, y, z, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        record(String.format(Locale.ROOT, "particle %s %.1f %.1f %.1f", standin.WorldGen.idOf(particle), x, y, z));
    }
}

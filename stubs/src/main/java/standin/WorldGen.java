// Stand-in host: the plain world generator (terrain, lava pools, biomes, spawn) and small world helpers.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Overworld: bedrock at the bottom, stone, three dirt and grass at a gently varying height
 * (58..74 from smooth seeded noise), water up to sea level over lower ground (ocean biome there),
 * and in about one chunk in three a 3x2x3 pool of lava sources between y -29 and -9.
 * Nether: bedrock floor and roof, netherrack, a lava sea up to y 31. End: an end stone island.
 */
public final class WorldGen {
    private WorldGen() {}

    private static long mix(long h) {
        h = (h ^ h >>> 33) * 0xFF51AFD7ED558CCDL;
        h = (h ^ h >>> 33) * 0xC4CEB9FE1A85EC53L;
        return h ^ h >>> 33;
    }

    private static long hash(long seed, int a, int b, int salt) {
        return mix(seed ^ mix(a * 0x9E3779B97F4A7C15L ^ b * 0xC2B2AE3D27D4EB4FL ^ salt * 0x165667B19E3779F9L));
    }

    /** Smooth value noise in -1..1 with lattice spacing {@code scale}. */
    private static double noise(long seed, int salt, int x, int z, double scale) {
        double fx = x / scale, fz = z / scale;
        int x0 = (int) Math.floor(fx), z0 = (int) Math.floor(fz);
        double tx = fx - x0, tz = fz - z0;
        tx = tx * tx * (3 - 2 * tx);
        tz = tz * tz * (3 - 2 * tz);
        double a = lattice(seed, salt, x0, z0), b = lattice(seed, salt, x0 + 1, z0);
        double c = lattice(seed, salt, x0, z0 + 1), d = lattice(seed, salt, x0 + 1, z0 + 1);
        return (a + (b - a) * tx) + ((c + (d - c) * tx) - (a + (b - a) * tx)) * tz;
    }

    private static double lattice(long seed, int salt, int x, int z) {
        return (hash(seed, x, z, salt) >>> 11) * 0x1.0p-53 * 2 - 1;
    }

    /** The y of the generated overworld ground (the grass or underwater dirt) at x/z. */
    public static int groundY(long seed, int x, int z) {
        // Two octaves; about one column in five ends up under the sea.
        double n = 11 * noise(seed, 1, x, z, 64) + 3 * noise(seed, 2, x, z, 16);
        return Math.max(58, Math.min(74, 65 + (int) Math.round(n)));
    }

    /** The world spawn's y: the first free block above the ground or water at 0/0. */
    public static int spawnY(long seed) { return Math.max(groundY(seed, 0, 0), 62) + 1; }

    /** Whether this overworld chunk got a lava pool, and where its lowest corner is. */
    public static BlockPos lavaPool(long seed, int cx, int cz) {
        long h = hash(seed, cx, cz, 7);
        if (Math.floorMod(h, 3) != 0) return null;
        int lx = 2 + (int) ((h >>> 8) % 10), lz = 2 + (int) ((h >>> 16) % 10), y = -29 + (int) ((h >>> 24) % 20);
        return new BlockPos((cx << 4) + lx, y, (cz << 4) + lz);
    }

    private static String kind(Level level) { return level.dimension().identifier().getPath(); }

    public static LevelChunk generate(ServerLevel level, ChunkPos pos) {
        LevelChunk c = new LevelChunk(level, pos);
        long seed = level.getSeed();
        String kind = kind(level);
        BlockState bedrock = Blocks.BEDROCK.defaultBlockState(), lava = Blocks.LAVA.defaultBlockState();
        if (kind.equals("the_nether")) {
            BlockState rack = Blocks.NETHERRACK.defaultBlockState();
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) {
                    int wx = pos.getMinBlockX() + x, wz = pos.getMinBlockZ() + z;
                    int floor = 28 + (int) Math.round(10 * noise(seed, 3, wx, wz, 24));
                    int roof = 110 + (int) Math.round(8 * noise(seed, 4, wx, wz, 24));
                    fill(c, x, z, 0, 0, bedrock);
                    fill(c, x, z, 1, floor, rack);
                    fill(c, x, z, floor + 1, 31, lava);
                    fill(c, x, z, roof, 126, rack);
                    fill(c, x, z, 127, 127, bedrock);
                }
        } else if (kind.equals("the_end")) {
            BlockState endStone = Blocks.END_STONE.defaultBlockState();
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) {
                    double d = Math.hypot(pos.getMinBlockX() + x, pos.getMinBlockZ() + z);
                    fill(c, x, z, 40 + (int) (d / 4), 60 - (int) (d / 16), endStone);
                }
        } else {
            BlockState stone = Blocks.STONE.defaultBlockState(), dirt = Blocks.DIRT.defaultBlockState();
            BlockState grass = Blocks.GRASS_BLOCK.defaultBlockState(), water = Blocks.WATER.defaultBlockState();
            int sea = level.getSeaLevel(), minY = level.getMinY();
            int[] ground = new int[256];
            int lowest = Integer.MAX_VALUE;
            for (int i = 0; i < 256; i++) {
                ground[i] = groundY(seed, pos.getMinBlockX() + (i & 15), pos.getMinBlockZ() + (i >> 4));
                lowest = Math.min(lowest, ground[i]);
            }
            // Sections wholly inside the stone of every column start as plain stone, with no block array.
            LevelChunkSection[] sections = c.getSections();
            for (int i = 0; i < sections.length; i++) {
                int y0 = (i << 4) + minY;
                if (y0 > minY && y0 + 15 <= lowest - 4) sections[i] = new LevelChunkSection(stone);
            }
            for (int i = 0; i < 256; i++) {
                int x = i & 15, z = i >> 4, g = ground[i];
                fill(c, x, z, minY, minY, bedrock);
                fill(c, x, z, minY + 1, g - 4, stone);
                fill(c, x, z, g - 3, g - 1, dirt);
                // Grass does not live under water, so a sea floor is dirt.
                fill(c, x, z, g, g, g < sea - 1 ? dirt : grass);
                fill(c, x, z, g + 1, sea - 1, water);
            }
            BlockPos pool = lavaPool(seed, pos.x(), pos.z());
            if (pool != null)
                for (int x = 0; x < 3; x++)
                    for (int z = 0; z < 3; z++)
                        fill(c, (pool.getX() & 15) + x, (pool.getZ() & 15) + z, pool.getY(), pool.getY() + 1, lava);
        }
        for (LevelChunkSection s : c.getSections()) s.trim();
        c.primeHeightmaps(Heightmap.Types.values());
        c.findBlockEntities();
        // A new chunk is written at the next save, as the host does.
        c.markUnsaved();
        return c;
    }

    /** Sets blocks from..to (inclusive, world y) in one column, skipping sections already all that state. */
    private static void fill(LevelChunk c, int x, int z, int from, int to, BlockState s) {
        int minY = c.getMinY();
        from = Math.max(from, minY);
        to = Math.min(to, c.getMaxY());
        LevelChunkSection[] sections = c.getSections();
        for (int y = from; y <= to; y++) {
            LevelChunkSection sec = sections[(y - minY) >> 4];
            if (sec.isOnly(s)) { y |= 15; continue; }
            sec.setBlockState(x, y & 15, z, s);
        }
    }

    /** Ocean over generated ground below sea level, plains elsewhere; nether wastes and the end in theirs. */
    public static Holder<Biome> biome(Level level, int x, int z) {
        String kind = kind(level);
        String id = kind.equals("the_nether") ? "nether_wastes" : kind.equals("the_end") ? "the_end"
                : groundY(level.getSeed(), x, z) < level.getSeaLevel() - 1 ? "ocean" : "plains";
        var biomes = level.registryAccess().lookupOrThrow(Registries.BIOME);
        var holder = biomes.get(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", id)));
        return holder.isPresent() ? holder.get()
                : biomes.getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", "plains")));
    }

    /** A registry id for what was played (sound, particle, entity type), for the recorded lines. */
    public static String idOf(Object thing) {
        // Sounds and entity types print as their ids; particle options through their type.
        return String.valueOf(thing instanceof ParticleOptions p ? p.getType() : thing);
    }
}

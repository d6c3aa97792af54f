// Stand-in for the host's net.minecraft.world.level.chunk.LevelChunkSection.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 16x16x16 block states as a palette plus one short per block; a section of one state keeps no
 * array at all. The palette may still list states no longer present, which is what maybeHas means.
 */
public class LevelChunkSection {
    private BlockState[] palette;
    private int paletteSize;
    private final Map<BlockState, Integer> ids = new HashMap<>();
    private short[] data; // null while every block is palette[0]
    private int nonAir, lastId;

    public LevelChunkSection(BlockState fill) {
        palette = new BlockState[] {fill, null, null, null};
        paletteSize = 1;
        ids.put(fill, 0);
        nonAir = fill.isAir() ? 0 : 4096;
    }

    private static int index(int x, int y, int z) { return y << 8 | z << 4 | x; }

    public BlockState getBlockState(int x, int y, int z) { return data == null ? palette[0] : palette[data[index(x, y, z)]]; }

    /** Sets one block (local coordinates) and returns the previous state. */
    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        int i = index(x, y, z);
        BlockState old = data == null ? palette[0] : palette[data[i]];
        if (old == state) return old;
        if (data == null) data = new short[4096]; // all zero = palette[0]
        data[i] = (short) idOf(state);
        if (old.isAir() != state.isAir()) nonAir += state.isAir() ? -1 : 1;
        return old;
    }

    private int idOf(BlockState state) {
        // Runs of the same state are common (generation, fills), so the last id is tried first.
        if (palette[lastId] == state) return lastId;
        Integer id = ids.get(state);
        if (id != null) return lastId = id;
        if (paletteSize == Short.MAX_VALUE) compact();
        if (paletteSize == palette.length) palette = Arrays.copyOf(palette, paletteSize * 2);
        palette[paletteSize] = state;
        ids.put(state, paletteSize);
        return lastId = paletteSize++;
    }

    /** Drops palette entries no block uses any more (only when the palette would overflow). */
    private void compact() {
        short[] remap = new short[paletteSize];
        Arrays.fill(remap, (short) -1);
        BlockState[] np = new BlockState[palette.length];
        int n = 0;
        ids.clear();
        for (int i = 0; i < 4096; i++) {
            int o = data[i];
            if (remap[o] < 0) { remap[o] = (short) n; np[n] = palette[o]; ids.put(palette[o], n++); }
            data[i] = remap[o];
        }
        palette = np;
        paletteSize = n;
        lastId = 0;
    }

    /** Drops the block array when every block holds the same state (after generating). */
    public void trim() {
        if (data == null) return;
        short first = data[0];
        for (short d : data) if (d != first) return;
        BlockState only = palette[first];
        palette = new BlockState[] {only, null, null, null};
        paletteSize = 1;
        ids.clear();
        ids.put(only, 0);
        data = null;
        lastId = 0;
    }

    /** True when every block is this state (without a block array). */
    public boolean isOnly(BlockState s) { return data == null && palette[0] == s; }

    public boolean hasOnlyAir() { return nonAir == 0; }

    public boolean maybeHas(Predicate<BlockState> p) {
        for (int i = 0; i < paletteSize; i++) if (p.test(palette[i])) return true;
        return false;
    }

    /** The palette in use order (for saving); with {@link #indices()} it describes the section. */
    public BlockState[] palette() { return Arrays.copyOf(palette, paletteSize); }

    /** Palette index of each block in y, z, x order; null while the section is uniform. */
    public short[] indices() { return data; }

    /** Restores a saved section (indices refer to the given palette). */
    public static LevelChunkSection of(BlockState[] palette, short[] indices) {
        LevelChunkSection s = new LevelChunkSection(palette[0]);
        if (indices == null) return s;
        short[] remap = new short[palette.length];
        for (int i = 0; i < palette.length; i++) remap[i] = (short) s.idOf(palette[i]);
        s.data = new short[4096];
        s.nonAir = 0;
        for (int i = 0; i < 4096; i++) {
            s.data[i] = remap[indices[i]];
            if (!palette[indices[i]].isAir()) s.nonAir++;
        }
        return s;
    }
}

// Stand-in for the host's net.minecraft.world.level.chunk.ChunkAccess.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

/** A 16-wide column of sections with its heightmaps, block entities and attachments. */
public abstract class ChunkAccess implements IAttachmentHolder, BlockGetter {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public Map<AttachmentType<?>, Object> attachmentMap() { return attachments; }

    protected final ChunkPos pos;
    protected final int minY, minSection;
    protected final LevelChunkSection[] sections;
    /** Per kind: the first free y of each column (x + 16 z), or null while not primed. */
    private final int[][] heights = new int[Heightmap.Types.values().length][];
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private boolean unsaved;

    protected ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.minSection = minY >> 4;
        this.sections = new LevelChunkSection[height >> 4];
        BlockState air = Blocks.AIR.defaultBlockState();
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection(air);
    }

    public ChunkPos getPos() { return pos; }
    public int getMinY() { return minY; }
    public int getMaxY() { return minY + sections.length * 16 - 1; }
    public LevelChunkSection[] getSections() { return sections; }
    public LevelChunkSection getSection(int index) { return sections[index]; }
    public int getSectionIndexFromSectionY(int sectionY) { return sectionY - minSection; }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
    public void markUnsaved() { unsaved = true; }
    public boolean isUnsaved() { return unsaved; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }

    @Override
    public BlockState getBlockState(BlockPos p) { return getBlockState(p.getX(), p.getY(), p.getZ()); }

    public BlockState getBlockState(int x, int y, int z) {
        int i = (y >> 4) - minSection;
        if (i < 0 || i >= sections.length) return Blocks.AIR.defaultBlockState();
        return sections[i].getBlockState(x & 15, y & 15, z & 15);
    }

    public boolean hasPrimedHeightmap(Heightmap.Types type) { return heights[type.ordinal()] != null; }

    /** The y of the top block of this kind in the column (local x/z), minY - 1 when none; primes on demand. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        if (heights[type.ordinal()] == null) primeHeightmaps(type);
        return heights[type.ordinal()][(x & 15) | (z & 15) << 4] - 1;
    }

    /** Computes the given kinds from the blocks. */
    public void primeHeightmaps(Heightmap.Types... types) {
        for (Heightmap.Types t : types) {
            int[] h = new int[256];
            for (int c = 0; c < 256; c++) h[c] = scanDown(t, c & 15, c >> 4, getMaxY());
            heights[t.ordinal()] = h;
        }
    }

    /** First free y above the top matching block at or below y, skipping air-only sections. */
    private int scanDown(Heightmap.Types t, int x, int z, int y) {
        while (y >= minY) {
            LevelChunkSection s = sections[(y >> 4) - minSection];
            if (s.hasOnlyAir()) { y = (y & ~15) - 1; continue; }
            if (t.isOpaque(s.getBlockState(x, y & 15, z))) return y + 1;
            y--;
        }
        return minY;
    }

    /** Keeps the live (non-worldgen) primed heightmaps right after one block changed. */
    protected void updateHeightmaps(int x, int y, int z, BlockState state) {
        int c = x | z << 4;
        for (Heightmap.Types t : Heightmap.Types.values()) {
            int[] h = heights[t.ordinal()];
            if (h == null || t.isWorldgen()) continue;
            if (t.isOpaque(state)) { if (y >= h[c]) h[c] = y + 1; }
            else if (y == h[c] - 1) h[c] = scanDown(t, x, z, y - 1);
        }
    }
}

// Stand-in for the host's net.minecraft.world.level.chunk.ChunkAccess.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public abstract class ChunkAccess implements IAttachmentHolder {
    private final java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = new java.util.HashMap<>();
    public java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachmentMap() { return attachments; }
    public ChunkAccess() {}
    public Map<BlockPos,BlockEntity> getBlockEntities() { return null; }
    public ChunkPos getPos() { return null; }
    public LevelChunkSection getSection(int a0) { return null; }
    public int getSectionIndexFromSectionY(int a0) { return 0; }
    public LevelChunkSection[] getSections() { return null; }
    public boolean hasPrimedHeightmap(Heightmap.Types a0) { return false; }
    public void markUnsaved() {}
}

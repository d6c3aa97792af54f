// Stand-in for the host's net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public BlockTags() {}
    public static final TagKey<Block> DIRT = null;
    public static final TagKey<Block> LEAVES = null;
    public static final TagKey<Block> LOGS = null;
    public static final TagKey<Block> SAND = null;
}

// Stand-in for the host's net.neoforged.neoforge.common.Tags.
package net.neoforged.neoforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public Tags() {}
    public static class BlockItemTag {
        public BlockItemTag() {}
        public TagKey<Block> block() { return null; }
    }
    public static class BlockItems {
        public BlockItems() {}
        public static final Tags.BlockItemTag ORES = null;
    }
}

// Stand-in for the host's net.neoforged.neoforge.common.Tags.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** The common ("c") tags. */
public final class Tags {
    private Tags() {}

    /** A block tag and the item tag of the same name. */
    public record BlockItemTag(TagKey<Block> block, TagKey<Item> item) {
        static BlockItemTag create(String name) {
            Identifier id = Identifier.fromNamespaceAndPath("c", name);
            return new BlockItemTag(TagKey.create(Registries.BLOCK, id), TagKey.create(Registries.ITEM, id));
        }
    }

    public static final class BlockItems {
        public static final BlockItemTag ORES = BlockItemTag.create("ores");

        private BlockItems() {}
    }
}

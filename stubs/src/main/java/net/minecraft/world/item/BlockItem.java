// Stand-in for the host's net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem() {}
    public Block getBlock() { return null; }
}

// Stand-in for the host's net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/**
 * Unlike the game's BlockItem, this stub never places its block.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        bindBlock(block, this);
    }

    public Block getBlock() {
        return block;
    }
}

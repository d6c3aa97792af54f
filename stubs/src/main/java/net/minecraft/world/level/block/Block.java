// Stand-in for the host's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    public Block() {}
    public static final int UPDATE_ALL = 0;
    public static final int UPDATE_CLIENTS = 0;
    public static final int UPDATE_INVISIBLE = 0;
    public Item asItem() { return null; }
    public BlockState defaultBlockState() { return null; }
    public MutableComponent getName() { return null; }
}

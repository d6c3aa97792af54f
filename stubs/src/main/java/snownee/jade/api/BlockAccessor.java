// Stand-in for the host's snownee.jade.api.BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Jade's own BlockAccessor extends Accessor<BlockHitResult>, but this stub types its hit as Object
 * instead.
 */
public interface BlockAccessor extends Accessor<Object> {
    BlockState getBlockState();

    BlockPos getPosition();

    default Block getBlock() { return getBlockState().getBlock(); }
}

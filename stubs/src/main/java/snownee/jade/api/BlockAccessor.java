// Stand-in for the host's snownee.jade.api.BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface BlockAccessor extends Accessor<Object> {
    default Block getBlock() { return null; }
    default BlockPos getPosition() { return null; }
}

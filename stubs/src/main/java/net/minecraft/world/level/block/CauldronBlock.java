// Stand-in for the host's net.minecraft.world.level.block.CauldronBlock.
package net.minecraft.world.level.block;

/** The empty cauldron. */
public class CauldronBlock extends AbstractCauldronBlock {
    public CauldronBlock(Properties properties) {
        super(properties);
    }
}

// Stand-in for the host's net.minecraft.world.level.block.AbstractCauldronBlock.
package net.minecraft.world.level.block;

/**
 * The host's cauldron interactions and fill checks are absent here.
 */
public abstract class AbstractCauldronBlock extends Block {
    protected AbstractCauldronBlock(Properties properties) {
        super(properties);
    }
}

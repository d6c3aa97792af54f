// Stand-in for the host's net.minecraft.world.level.block.FallingBlock.
package net.minecraft.world.level.block;

/** Blocks that fall when nothing holds them up (sand, gravel). */
public class FallingBlock extends Block {
    public FallingBlock(Properties properties) {
        super(properties);
    }
}

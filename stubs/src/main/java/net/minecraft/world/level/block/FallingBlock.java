// Stand-in for the host's net.minecraft.world.level.block.FallingBlock.
package net.minecraft.world.level.block;


public abstract class FallingBlock extends Block {
    public FallingBlock() {}
}

// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;


public abstract class BlockEntity {
    public BlockEntity() {}
}

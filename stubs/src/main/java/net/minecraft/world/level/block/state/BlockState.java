// Stand-in for the host's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    public <T extends Comparable<T>> T getValue(net.minecraft.world.level.block.state.properties.Property<T> p) { return null; }
    public BlockState() {}
    public static final Codec<BlockState> CODEC = null;
    public boolean canBeReplaced() { return false; }
    public Block getBlock() { return null; }
    public float getDestroySpeed(BlockGetter a0, BlockPos a1) { return 0f; }
    public FluidState getFluidState() { return null; }
    public boolean hasBlockEntity() { return false; }
    public boolean is(Block a0) { return false; }
    public boolean is(TagKey<Block> a0) { return false; }
    public boolean isAir() { return false; }
    public boolean isCollisionShapeFullBlock(BlockGetter a0, BlockPos a1) { return false; }
    public boolean isSolid() { return false; }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> a0, V a1) { return null; }
}

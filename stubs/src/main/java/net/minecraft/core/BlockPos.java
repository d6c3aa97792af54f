// Stand-in for the host's net.minecraft.core.BlockPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;

public class BlockPos extends Vec3i {
    public BlockPos() {}
    public BlockPos(int a0, int a1, int a2) {}
    public static final Codec<BlockPos> CODEC = null;
    public BlockPos above() { return null; }
    public long asLong() { return 0L; }
    public static long asLong(int a0, int a1, int a2) { return 0L; }
    public BlockPos below() { return null; }
    public static Iterable<BlockPos> betweenClosed(BlockPos a0, BlockPos a1) { return null; }
    public static BlockPos containing(Position a0) { return null; }
    public BlockPos immutable() { return null; }
    public BlockPos.MutableBlockPos mutable() { return null; }
    public static BlockPos of(long a0) { return null; }
    public BlockPos offset(int a0, int a1, int a2) { return null; }
    public BlockPos relative(Direction a0) { return null; }
    public String toShortString() { return null; }
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {}
        public MutableBlockPos(int a0, int a1, int a2) {}
        public BlockPos.MutableBlockPos move(int a0, int a1, int a2) { return null; }
        public BlockPos.MutableBlockPos set(int a0, int a1, int a2) { return null; }
        public BlockPos.MutableBlockPos setY(int a0) { return null; }
    }
}

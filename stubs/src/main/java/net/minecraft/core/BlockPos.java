// Stand-in for the host's net.minecraft.core.BlockPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** An immutable block position; MutableBlockPos is the reusable variant. Packs into a long like the host. */
public class BlockPos extends Vec3i {
    // 26 bits x, 26 bits z, 12 bits y: the host's layout, so packed values mean the same thing.
    private static final long MASK_XZ = (1L << 26) - 1, MASK_Y = (1L << 12) - 1;
    /**
     * The CODEC below reads the list entries by index, so a list shorter than three throws
     * IndexOutOfBoundsException and any entries past the third are dropped. The host's codec
     * instead returns an error result for any length other than three.
     */
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /** Saved as [x, y, z], as the host does. */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            l -> new BlockPos(l.get(0), l.get(1), l.get(2)),
            p -> List.of(p.getX(), p.getY(), p.getZ()));

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static long asLong(int x, int y, int z) {
        return (x & MASK_XZ) << 38 | (y & MASK_Y) | (z & MASK_XZ) << 12;
    }
    public static int getX(long packed) { return (int) (packed >> 38); }
    public static int getY(long packed) { return (int) (packed << 52 >> 52); }
    public static int getZ(long packed) { return (int) (packed << 26 >> 38); }
    public static BlockPos of(long packed) { return new BlockPos(getX(packed), getY(packed), getZ(packed)); }
    public long asLong() { return asLong(getX(), getY(), getZ()); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }
    public BlockPos above() { return offset(0, 1, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
    public BlockPos immutable() { return this; }
    public BlockPos.MutableBlockPos mutable() { return new MutableBlockPos(getX(), getY(), getZ()); }
    public String toShortString() { return getX() + ", " + getY() + ", " + getZ(); }

    /** Every position in the box, yielded through one reused mutable position (as the host does). */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.getX(), b.getX()), y0 = Math.min(a.getY(), b.getY()), z0 = Math.min(a.getZ(), b.getZ());
        int sx = Math.abs(a.getX() - b.getX()) + 1, sy = Math.abs(a.getY() - b.getY()) + 1;
        long total = (long) sx * sy * (Math.abs(a.getZ() - b.getZ()) + 1);
        return () -> new Iterator<>() {
            private final MutableBlockPos cur = new MutableBlockPos();
            private long i;
            @Override public boolean hasNext() { return i < total; }
            @Override public BlockPos next() {
                if (i >= total) throw new NoSuchElementException();
                long n = i++;
                return cur.set(x0 + (int) (n % sx), y0 + (int) (n / sx % sy), z0 + (int) (n / sx / sy));
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public BlockPos.MutableBlockPos set(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
        public BlockPos.MutableBlockPos move(int dx, int dy, int dz) { return set(getX() + dx, getY() + dy, getZ() + dz); }
        @Override public BlockPos.MutableBlockPos setY(int y) { super.setY(y); return this; }
        // Derived positions are new immutable ones, so the caller's mutable is never shared.
        @Override public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
        @Override public BlockPos immutable() { return new BlockPos(getX(), getY(), getZ()); }
    }
}

// Stand-in for the host's net.minecraft.world.level.ChunkPos.
package net.minecraft.world.level;

/** A chunk's column coordinates; pack() puts x in the low and z in the high 32 bits, as the host. */
public record ChunkPos(int x, int z) {
    public static long pack(int x, int z) { return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32; }
    public static int getX(long packed) { return (int) packed; }
    public static int getZ(long packed) { return (int) (packed >>> 32); }
    public long pack() { return pack(x, z); }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
    public int getMiddleBlockX() { return (x << 4) + 7; }
    public int getMiddleBlockZ() { return (z << 4) + 7; }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}

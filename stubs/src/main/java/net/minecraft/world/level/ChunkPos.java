// Stand-in for the host's net.minecraft.world.level.ChunkPos.
package net.minecraft.world.level;


public class ChunkPos {
    public ChunkPos() {}
    public int getMiddleBlockX() { return 0; }
    public int getMiddleBlockZ() { return 0; }
    public int getMinBlockX() { return 0; }
    public int getMinBlockZ() { return 0; }
    public static int getX(long a0) { return 0; }
    public static int getZ(long a0) { return 0; }
    public long pack() { return 0L; }
    public int x() { return 0; }
    public int z() { return 0; }
}

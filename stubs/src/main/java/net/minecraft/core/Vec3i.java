// Stand-in for the host's net.minecraft.core.Vec3i.
package net.minecraft.core;


public class Vec3i {
    public Vec3i() {}
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getZ() { return 0; }
}

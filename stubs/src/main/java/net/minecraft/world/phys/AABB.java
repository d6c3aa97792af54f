// Stand-in for the host's net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;


public class AABB {
    public AABB() {}
    public AABB inflate(double a0) { return null; }
}

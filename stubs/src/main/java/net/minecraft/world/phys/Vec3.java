// Stand-in for the host's net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.Position;

public class Vec3 implements Position {
    public static Vec3 atCenterOf(net.minecraft.core.Vec3i a0) { return null; }
    public Vec3() {}
    public double x;
    public double z;
}

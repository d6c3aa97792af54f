// Stand-in for the host's net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;


public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    public Type getType() { return null; }
    public HitResult() {}
    public Vec3 getLocation() { return null; }
}

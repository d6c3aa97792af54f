// Stand-in for the host's net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;


public abstract class Fluid {
    public Fluid() {}
}

// Stand-in for the host's net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;


public class Fluids {
    public Fluids() {}
    public static final FlowingFluid FLOWING_LAVA = null;
    public static final FlowingFluid LAVA = null;
}

// Stand-in for the host's net.minecraft.tags.FluidTags.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public FluidTags() {}
    public static final TagKey<Fluid> LAVA = null;
    public static final TagKey<Fluid> WATER = null;
}

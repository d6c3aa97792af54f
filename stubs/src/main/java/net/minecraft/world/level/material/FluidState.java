// Stand-in for the host's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    public FluidState() {}
    public boolean is(Fluid a0) { return false; }
    public boolean is(TagKey<Fluid> a0) { return false; }
    public boolean isEmpty() { return false; }
    public boolean isSource() { return false; }
}

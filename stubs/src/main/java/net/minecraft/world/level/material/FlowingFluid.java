// Stand-in for the host's net.minecraft.world.level.material.FlowingFluid.
package net.minecraft.world.level.material;

/** Water or lava, as a source (which knows its flowing form) or as the flowing form itself. */
public class FlowingFluid extends Fluid {
    private final FlowingFluid flowing;

    /** flowing: the flowing form of this source, or null when this is the flowing form. */
    public FlowingFluid(FlowingFluid flowing) {
        this.flowing = flowing;
    }

    public FlowingFluid getFlowing() {
        return flowing == null ? this : flowing;
    }

    public boolean isSource() {
        return flowing != null;
    }
}

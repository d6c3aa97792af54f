// Stand-in for the host's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

/** The fluid in a block: its type and amount (8 = full). */
public record FluidState(Fluid getType, int getAmount) {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, 0);

    public boolean is(Fluid fluid) {
        return getType == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.wrapAsHolder(getType).is(tag);
    }

    public boolean isEmpty() {
        return getType == Fluids.EMPTY;
    }

    public boolean isSource() {
        return getType instanceof FlowingFluid f && f.isSource();
    }
}

// Stand-in for the host's net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Bare fluid objects here lack the host's water and lava flow and tick logic.
 */
public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {});
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new FlowingFluid(null));
    public static final FlowingFluid WATER = register("water", new FlowingFluid(FLOWING_WATER));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new FlowingFluid(null));
    public static final FlowingFluid LAVA = register("lava", new FlowingFluid(FLOWING_LAVA));

    private Fluids() {}

    private static <T extends Fluid> T register(String name, T fluid) {
        BuiltInRegistries.FLUID.register(Identifier.fromNamespaceAndPath("minecraft", name), fluid);
        return fluid;
    }
}

// Stand-in for the host's net.minecraft.world.level.block.LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/** Water and lava: LEVEL 0 is a source, 1..7 flowing (less fluid each step), 8..15 falling. */
public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    private final FluidState[] fluidStates = new FluidState[16];

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        addProperty(LEVEL, 0);
        fluidStates[0] = new FluidState(fluid, 8);
        for (int level = 1; level < 16; level++) fluidStates[level] = new FluidState(fluid.getFlowing(), level >= 8 ? 8 : 8 - level);
    }

    /** The fluid a state with this LEVEL holds, as the game maps it. */
    public FluidState fluidState(int level) {
        return fluidStates[level];
    }
}

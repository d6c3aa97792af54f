// Stand-in for the host's net.minecraft.world.level.block.CampfireBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public CampfireBlock(Properties properties) {
        super(properties);
        // The game's campfire also has facing, signal_fire and waterlogged properties.
        addProperty(LIT, true);
    }
}

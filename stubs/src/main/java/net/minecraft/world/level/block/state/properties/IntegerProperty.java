// Stand-in for the host's net.minecraft.world.level.block.state.properties.IntegerProperty.
package net.minecraft.world.level.block.state.properties;


public class IntegerProperty extends Property<Integer> {
    public IntegerProperty() {}
}

// Stand-in for the host's net.minecraft.world.level.block.state.properties.Property.
package net.minecraft.world.level.block.state.properties;

import java.util.Optional;

/** A named block-state property with a fixed set of allowed values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    /** The value written as text, e.g. "true" or "8"; empty when it is not allowed. */
    public abstract Optional<T> getValue(String text);

    public boolean isAllowed(Object value) {
        return valueClass.isInstance(value) && getValue(value.toString()).isPresent();
    }

    @Override
    public String toString() {
        return name;
    }
}

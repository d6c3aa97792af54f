// Stand-in for the host's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    default Identifier getKey(T a0) { return null; }
    default Optional<T> getOptional(Identifier a0) { return null; }
    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> a0) { return null; }
    default T getValue(Identifier a0) { return null; }
    default Holder<T> wrapAsHolder(T a0) { return null; }
}

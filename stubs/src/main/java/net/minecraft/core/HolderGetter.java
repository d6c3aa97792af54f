// Stand-in for the host's net.minecraft.core.HolderGetter.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    default Optional<Holder.Reference<T>> get(ResourceKey<T> a0) { return null; }
    default Holder.Reference<T> getOrThrow(ResourceKey<T> a0) { return null; }
}

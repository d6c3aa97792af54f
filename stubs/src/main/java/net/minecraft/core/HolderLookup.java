// Stand-in for the host's net.minecraft.core.HolderLookup.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    public interface Provider {
        default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> a0) { return null; }
    }
    public interface RegistryLookup<T> extends HolderLookup<T> {
    }
}

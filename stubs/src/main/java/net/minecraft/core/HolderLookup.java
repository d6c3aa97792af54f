// Stand-in for the host's net.minecraft.core.HolderLookup.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
        <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}

// Stand-in for the host's net.minecraft.resources.ResourceKey.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    public ResourceKey() {}
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> a0, Identifier a1) { return null; }
    public Identifier identifier() { return null; }
}

// Stand-in for the host's net.minecraft.tags.TagKey.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class TagKey<T> {
    public TagKey() {}
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> a0, Identifier a1) { return null; }
}

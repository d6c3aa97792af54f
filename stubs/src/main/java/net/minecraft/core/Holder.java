// Stand-in for the host's net.minecraft.core.Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    default boolean is(ResourceKey<T> a0) { return false; }
    default boolean is(TagKey<T> a0) { return false; }
    default T value() { return null; }
    public static class Reference<T> implements Holder<T> {
        public Reference() {}
    }
}

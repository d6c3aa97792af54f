// Stand-in for the host's net.minecraft.core.HolderSet.
package net.minecraft.core;

import java.util.List;
import net.minecraft.tags.TagKey;

/** A set of registry entries: a plain list, or a tag read from the registry each time. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    default boolean contains(Holder<T> holder) {
        for (Holder<T> h : this) {
            if (h.value() == holder.value()) return true;
        }
        return false;
    }

    static <T> HolderSet<T> direct(List<Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf(holders);
        return copy::iterator;
    }

    /** Follows the tag as bound now, so a data reload is seen. */
    static <T> HolderSet<T> tag(Registry<T> registry, TagKey<T> tag) {
        return () -> registry.getTagOrEmpty(tag).iterator();
    }
}

// Stand-in for the host's net.minecraft.core.HolderSet.
package net.minecraft.core;


public interface HolderSet<T> extends Iterable<Holder<T>> {
}

// Stand-in for the host's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * A mapped registry: id -> entry, entry -> id, and tags bound from data.
 * Built-in registries pass a loader that makes sure every content class (Blocks, Items, ...) has
 * registered before the first read.
 */
public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Runnable loader;
    private final Map<Identifier, Holder.Reference<T>> byId = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<T, Holder.Reference<T>> byValue = Collections.synchronizedMap(new IdentityHashMap<>());
    private volatile Map<TagKey<T>, List<Holder<T>>> tags = Map.of();

    public Registry(ResourceKey<? extends Registry<T>> key, Runnable loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Unlike the game, where built-in registries are frozen after bootstrap and a later register
     * call throws, this stub never freezes, so entries can still be added after the first read.
     */
    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        synchronized (byId) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate entry " + id + " in " + key.identifier());
            byId.put(id, ref);
            byValue.put(value, ref);
        }
        return ref;
    }

    private Map<Identifier, Holder.Reference<T>> entries() {
        if (loader != null) loader.run();
        return byId;
    }

    public Identifier getKey(T value) {
        entries();
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = entries().get(id);
        return ref == null ? null : ref.value();
    }

    public Optional<T> getOptional(Identifier id) {
        Holder.Reference<T> ref = entries().get(id);
        return ref == null ? Optional.empty() : Optional.of(ref.value());
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(entries().get(entryKey.identifier()));
    }

    /** The registered entry, or a bare holder for a value that was never registered. */
    public Holder<T> wrapAsHolder(T value) {
        entries();
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        entries();
        return tags.getOrDefault(tag, List.of());
    }

    public Set<Identifier> keySet() {
        synchronized (byId) {
            return Set.copyOf(entries().keySet());
        }
    }

    public Stream<Holder.Reference<T>> listElements() {
        synchronized (byId) {
            return new ArrayList<>(entries().values()).stream();
        }
    }

    public Stream<T> stream() {
        return listElements().map(Holder.Reference::value);
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    /** Replaces every tag of this registry (the host's data-pack load). */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> bound) {
        Map<Holder.Reference<T>, Set<TagKey<T>>> byRef = new IdentityHashMap<>();
        bound.forEach((tag, members) -> {
            for (Holder<T> h : members) {
                if (h instanceof Holder.Reference<T> r) byRef.computeIfAbsent(r, k -> new HashSet<>()).add(tag);
            }
        });
        for (Holder.Reference<T> ref : listElements().toList()) ref.tags = Set.copyOf(byRef.getOrDefault(ref, Set.of()));
        tags = Map.copyOf(bound);
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}

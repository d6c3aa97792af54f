// Stand-in for the host's net.neoforged.neoforge.registries.DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registry entry known by id before registration; bound when its DeferredRegister sees the RegisterEvent. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private volatile Holder<R> bound;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    /**
     * Only this stub's DeferredRegister binds; a holder from create for an entry registered
     * elsewhere stays unbound, while NeoForge's looks its key up in the registry.
     */
    void bind(Holder<R> holder) {
        this.bound = holder;
    }

    public Identifier getId() {
        return key.identifier();
    }

    /** Throws until registration has run, as NeoForge does. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Holder<R> h = bound;
        if (h == null) throw new IllegalStateException("Registry entry not present: " + key);
        return (T) h.value();
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key == other;
    }

    @Override
    public boolean is(TagKey<R> tag) {
        Holder<R> h = bound;
        return h != null && h.is(tag);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}

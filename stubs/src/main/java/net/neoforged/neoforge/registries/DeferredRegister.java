// Stand-in for the host's net.neoforged.neoforge.registries.DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    public DeferredRegister() {}
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> a0, String a1) { return null; }
    public static DeferredRegister.Items createItems(String a0) { return null; }
    public <I extends T> DeferredHolder<T,I> register(String a0, Supplier<? extends I> a1) { return null; }
    public void register(IEventBus a0) {}
    public static class Items extends DeferredRegister<Item> {
        public Items() {}
        public <I extends Item> DeferredItem<I> registerItem(String a0, Function<Item.Properties,? extends I> a1, UnaryOperator<Item.Properties> a2) { return null; }
    }
}

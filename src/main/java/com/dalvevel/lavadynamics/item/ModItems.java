/*
 * Declares the deferred item and creative-tab registers, the orb item that stacks to 16, and a tab
 * that uses the orb as its icon and only listed item. Nothing is registered until register(bus)
 * attaches both registers to the event bus, so ORB.get() and TAB resolve only after registration.
 */
package com.dalvevel.lavadynamics.item;

import com.dalvevel.lavadynamics.LavaDynamics;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Items and creative tabs. All items are {@link DeferredItem}s. */
public final class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(LavaDynamics.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, LavaDynamics.MOD_ID);

    /** Orb of Vulcanization. */
    public static final DeferredItem<OrbOfVulcanizationItem> ORB = ITEMS.registerItem(
            "orb_of_vulcanization",
            OrbOfVulcanizationItem::new,
            p -> p.stacksTo(16));

    /**
     * The icon and display contents are lambdas, so ORB.get() is resolved only when the tab is
     * built, not when this class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register(
            "lavadynamics", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.lavadynamics"))
                    .icon(() -> new ItemStack(ORB.get()))
                    .displayItems((params, out) -> out.accept(ORB.get()))
                    .build());

    private ModItems() {}

    /**
     * Both registers must be attached here, or neither the items nor the tab come into being.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        TABS.register(bus);
    }

    /** Namespaced id helper. */
    public static Identifier id(String path) {
        // For example, id("orb_of_vulcanization") yields MOD_ID:orb_of_vulcanization.
        return Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, path);
    }
}

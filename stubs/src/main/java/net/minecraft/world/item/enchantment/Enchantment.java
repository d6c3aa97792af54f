// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.Optional;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** An enchantment as its data file defines it (see standin.GameData). */
public final class Enchantment {
    private final HolderSet<Item> supportedItems;
    private final Optional<HolderSet<Item>> primaryItems;
    private final int maxLevel;
    private final int anvilCost;

    public Enchantment(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems, int maxLevel, int anvilCost) {
        this.supportedItems = supportedItems;
        this.primaryItems = primaryItems;
        this.maxLevel = maxLevel;
        this.anvilCost = anvilCost;
    }

    public HolderSet<Item> getSupportedItems() {
        return supportedItems;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /** Levels the anvil charges per enchantment level (halved from a book). */
    public int getAnvilCost() {
        return anvilCost;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.contains(BuiltInRegistries.ITEM.wrapAsHolder(stack.getItem()));
    }

    /** Primary items are the supported ones unless the data names its own. */
    public boolean isPrimaryItem(ItemStack stack) {
        return primaryItems.map(set -> set.contains(BuiltInRegistries.ITEM.wrapAsHolder(stack.getItem())))
                .orElseGet(() -> isSupportedItem(stack));
    }

    public boolean canEnchant(ItemStack stack) {
        return isSupportedItem(stack);
    }
}

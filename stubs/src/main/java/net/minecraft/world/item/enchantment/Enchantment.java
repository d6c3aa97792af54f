// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    public Enchantment() {}
    public boolean canEnchant(ItemStack a0) { return false; }
    public HolderSet<Item> getSupportedItems() { return null; }
}

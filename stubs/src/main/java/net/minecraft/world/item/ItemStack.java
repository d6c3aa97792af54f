// Stand-in for the host's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public void shrink(int n) {}
    public ItemStack() {}
    public ItemStack(ItemLike a0) {}
    public static final ItemStack EMPTY = null;
    public ItemStack copy() { return null; }
    public ItemStack copyWithCount(int a0) { return null; }
    public int getCount() { return 0; }
    public int getEnchantmentLevel(Holder<Enchantment> a0) { return 0; }
    public Item getItem() { return null; }
    public int getMaxStackSize() { return 0; }
    public <T> T getOrDefault(DataComponentType<? extends T> a0, T a1) { return null; }
    public boolean has(DataComponentType<?> a0) { return false; }
    public boolean is(Item a0) { return false; }
    public boolean isEmpty() { return false; }
    public boolean isPrimaryItemFor(Holder<Enchantment> a0) { return false; }
    public <T> T set(DataComponentType<T> a0, T a1) { return null; }
    public void setCount(int a0) {}
    public boolean supportsEnchantment(Holder<Enchantment> a0) { return false; }
}

// Stand-in for the host's net.minecraft.world.item.enchantment.ItemEnchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    public ItemEnchantments() {}
    public static final ItemEnchantments EMPTY = null;
    public int getLevel(Holder<Enchantment> a0) { return 0; }
    public static class Mutable {
        public Mutable() {}
        public Mutable(ItemEnchantments a0) {}
        public void set(Holder<Enchantment> a0, int a1) {}
        public ItemEnchantments toImmutable() { return null; }
    }
}

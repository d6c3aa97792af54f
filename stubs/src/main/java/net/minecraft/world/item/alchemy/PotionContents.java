// Stand-in for the host's net.minecraft.world.item.alchemy.PotionContents.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PotionContents {
    public static final PotionContents EMPTY = null;
    public boolean is(Holder<Potion> p) { return false; }
    public PotionContents() {}
    public static ItemStack createItemStack(Item a0, Holder<Potion> a1) { return null; }
}

// Stand-in for the host's net.minecraft.world.item.ItemStackTemplate.
package net.minecraft.world.item;


public class ItemStackTemplate {
    public ItemStackTemplate() {}
    public static ItemStackTemplate fromNonEmptyStack(ItemStack a0) { return null; }
}

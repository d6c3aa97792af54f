// Stand-in for the host's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots (0-8 the hotbar) and the selected hotbar slot; armour lives in the player's equipment. */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];
    private int selected;

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot " + slot);
        selected = slot;
    }
    public ItemStack getSelectedItem() { return items[selected]; }

    /**
     * Puts the stack in: first onto stacks of the same item (the selected one first, as vanilla), then into
     * empty slots. The given stack keeps what did not fit; true when all of it fit.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (canMerge(items[selected], stack)) merge(selected, stack);
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (canMerge(items[i], stack)) merge(i, stack);
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                int n = Math.min(stack.getCount(), stack.getMaxStackSize());
                items[i] = stack.copyWithCount(n);
                stack.shrink(n);
            }
        }
        return stack.isEmpty();
    }

    private static boolean canMerge(ItemStack in, ItemStack stack) {
        return !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) && in.getCount() < in.getMaxStackSize();
    }

    private void merge(int slot, ItemStack stack) {
        ItemStack in = items[slot];
        int n = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
        in.setCount(in.getCount() + n);
        stack.shrink(n);
    }

    /** How many of the item the inventory holds in all. */
    public int countItem(Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.is(item)) n += s.getCount();
        return n;
    }
}

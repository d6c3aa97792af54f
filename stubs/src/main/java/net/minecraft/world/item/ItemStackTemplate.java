// Stand-in for the host's net.minecraft.world.item.ItemStackTemplate.
package net.minecraft.world.item;

/** An immutable description of a non-empty stack (what a particle or a display shows). */
public record ItemStackTemplate(Item item, int count) {
    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack");
        return new ItemStackTemplate(stack.getItem(), stack.getCount());
    }
}

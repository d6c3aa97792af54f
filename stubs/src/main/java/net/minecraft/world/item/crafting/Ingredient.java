// Stand-in for the host's net.minecraft.world.item.crafting.Ingredient.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The items a recipe slot accepts: a list of items or an item tag. */
public record Ingredient(HolderSet<Item> values) implements Predicate<ItemStack> {
    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && values.contains(BuiltInRegistries.ITEM.wrapAsHolder(stack.getItem()));
    }
}

// Stand-in for the host's net.minecraft.world.item.crafting.Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface Recipe<T extends RecipeInput> {
    default ItemStack assemble(T a0) { return null; }
}

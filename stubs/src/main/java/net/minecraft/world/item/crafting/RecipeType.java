// Stand-in for the host's net.minecraft.world.item.crafting.RecipeType.
package net.minecraft.world.item.crafting;


public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> SMELTING = null;
}

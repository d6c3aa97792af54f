// Stand-in for the host's net.minecraft.world.item.crafting.SmeltingRecipe.
package net.minecraft.world.item.crafting;


public abstract class SmeltingRecipe implements Recipe<SingleRecipeInput> {
    public SmeltingRecipe() {}
}

// Stand-in for the host's net.minecraft.world.item.crafting.RecipeInput.
package net.minecraft.world.item.crafting;


public interface RecipeInput {
}

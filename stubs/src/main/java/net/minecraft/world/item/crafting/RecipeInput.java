// Stand-in for the host's net.minecraft.world.item.crafting.RecipeInput.
package net.minecraft.world.item.crafting;

/** What a recipe is asked about (the furnace's one input slot here). */
public interface RecipeInput {
}

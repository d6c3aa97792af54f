// Stand-in for the host's net.minecraft.world.item.crafting.RecipeHolder.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

/** A recipe with the id of the data file it came from. */
public record RecipeHolder<T extends Recipe<?>>(Identifier id, T value) {
}

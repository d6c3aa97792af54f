// Stand-in for the host's net.minecraft.world.item.crafting.Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    /** A fresh result stack for this input. */
    ItemStack assemble(T input);

    RecipeType<? extends Recipe<T>> getType();
}

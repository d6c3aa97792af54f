// Stand-in for the host's net.minecraft.world.item.crafting.SmeltingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A furnace recipe read from data: one ingredient, one result stack. */
public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
    /**
     * Unlike the host's cooking recipe, no cooking time, experience, group or category is kept.
     */
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        return result.copy();
    }

    @Override
    public RecipeType<SmeltingRecipe> getType() {
        return RecipeType.SMELTING;
    }
}

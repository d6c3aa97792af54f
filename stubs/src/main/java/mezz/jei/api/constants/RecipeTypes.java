// Stand-in for the host's mezz.jei.api.constants.RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;

public class RecipeTypes {
    public RecipeTypes() {}
    public static final IRecipeType<IJeiAnvilRecipe> ANVIL = null;
}

// Stand-in for the host's mezz.jei.api.recipe.IRecipeManager.
package mezz.jei.api.recipe;

import java.util.Collection;
import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeManager {
    <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> type);

    <T> void hideRecipes(IRecipeType<T> type, Collection<T> recipes);
}

// Stand-in for the host's mezz.jei.api.recipe.IRecipeManager.
package mezz.jei.api.recipe;

import java.util.*;
import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeManager {
    default <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> a0) { return null; }
    default <T> void hideRecipes(IRecipeType<T> a0, Collection<T> a1) {}
}

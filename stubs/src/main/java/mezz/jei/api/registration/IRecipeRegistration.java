// Stand-in for the host's mezz.jei.api.registration.IRecipeRegistration.
package mezz.jei.api.registration;

import java.util.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import net.minecraft.network.chat.Component;

public interface IRecipeRegistration {
    default <T> void addIngredientInfo(T a0, IIngredientType<T> a1, Component... a2) {}
    default <T> void addRecipes(IRecipeType<T> a0, List<T> a1) {}
    default IVanillaRecipeFactory getVanillaRecipeFactory() { return null; }
}

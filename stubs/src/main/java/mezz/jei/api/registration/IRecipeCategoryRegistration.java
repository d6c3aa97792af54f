// Stand-in for the host's mezz.jei.api.registration.IRecipeCategoryRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... categories);

    IJeiHelpers getJeiHelpers();
}

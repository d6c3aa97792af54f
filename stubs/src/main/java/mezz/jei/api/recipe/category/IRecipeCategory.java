// Stand-in for the host's mezz.jei.api.recipe.category.IRecipeCategory.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.network.chat.Component;

public interface IRecipeCategory<T> {
    default void createRecipeExtras(IRecipeExtrasBuilder a0, T a1, IFocusGroup a2) {}
    default int getHeight() { return 0; }
    default IDrawable getIcon() { return null; }
    default IRecipeType<T> getRecipeType() { return null; }
    default Component getTitle() { return null; }
    default int getWidth() { return 0; }
    default void setRecipe(IRecipeLayoutBuilder a0, T a1, IFocusGroup a2) {}
}

// Stand-in for the host's mezz.jei.api.gui.builder.IRecipeLayoutBuilder.
package mezz.jei.api.gui.builder;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    default IRecipeSlotBuilder addInputSlot(int a0, int a1) { return null; }
    default IRecipeSlotBuilder addOutputSlot(int a0, int a1) { return null; }
    default IRecipeSlotBuilder addSlot(RecipeIngredientRole a0, int a1, int a2) { return null; }
}

// Stand-in for the host's mezz.jei.api.recipe.IRecipeManager.
package mezz.jei.api.recipe;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeManager {
    default <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> a0) { return null; }
    default <T> void hideRecipes(IRecipeType<T> a0, Collection<T> a1) {}
}

// Stand-in for the host's mezz.jei.api.registration.IRecipeCategoryRegistration.
package mezz.jei.api.registration;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration {
    default void addRecipeCategories(IRecipeCategory<?>... a0) {}
    default IJeiHelpers getJeiHelpers() { return null; }
}

// Stand-in for the host's mezz.jei.api.recipe.RecipeIngredientRole.
package mezz.jei.api.recipe;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum RecipeIngredientRole {
    CRAFTING_STATION;
}

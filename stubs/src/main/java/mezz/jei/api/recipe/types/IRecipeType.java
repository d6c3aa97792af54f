// Stand-in for the host's mezz.jei.api.recipe.types.IRecipeType.
package mezz.jei.api.recipe.types;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IRecipeType<T> {
    static <T> IRecipeType<T> create(String a0, String a1, Class<? extends T> a2) { return null; }
}

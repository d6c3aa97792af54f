// Stand-in for the host's mezz.jei.api.ingredients.IIngredientType.
package mezz.jei.api.ingredients;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IIngredientType<T> {
}

// Stand-in for the host's mezz.jei.api.recipe.IRecipeLookup.
package mezz.jei.api.recipe;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IRecipeLookup<R> {
    default Stream<R> get() { return null; }
}

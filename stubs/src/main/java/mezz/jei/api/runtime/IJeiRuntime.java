// Stand-in for the host's mezz.jei.api.runtime.IJeiRuntime.
package mezz.jei.api.runtime;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    default IRecipeManager getRecipeManager() { return null; }
}

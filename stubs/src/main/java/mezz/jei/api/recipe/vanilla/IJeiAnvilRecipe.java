// Stand-in for the host's mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe.
package mezz.jei.api.recipe.vanilla;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IJeiAnvilRecipe {
    default List<ItemStack> getLeftInputs() { return null; }
    default List<ItemStack> getOutputs() { return null; }
    default List<ItemStack> getRightInputs() { return null; }
    default Identifier getUid() { return null; }
}

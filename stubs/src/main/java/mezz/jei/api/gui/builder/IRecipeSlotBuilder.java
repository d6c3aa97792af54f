// Stand-in for the host's mezz.jei.api.gui.builder.IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    default IRecipeSlotBuilder addItemStacks(List<ItemStack> a0) { return null; }
}

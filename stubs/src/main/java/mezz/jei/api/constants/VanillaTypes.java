// Stand-in for the host's mezz.jei.api.constants.VanillaTypes.
package mezz.jei.api.constants;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public class VanillaTypes {
    public VanillaTypes() {}
    public static final IIngredientType<ItemStack> ITEM_STACK = null;
}

// Stand-in for the host's mezz.jei.api.gui.builder.IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    default IRecipeSlotBuilder addItemStacks(List<ItemStack> a0) { return null; }
}

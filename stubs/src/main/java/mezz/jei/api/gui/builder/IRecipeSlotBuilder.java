// Stand-in for the host's mezz.jei.api.gui.builder.IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);
}

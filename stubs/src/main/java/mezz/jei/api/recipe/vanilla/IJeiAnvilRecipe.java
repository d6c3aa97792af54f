// Stand-in for the host's mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe.
package mezz.jei.api.recipe.vanilla;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IJeiAnvilRecipe {
    default List<ItemStack> getLeftInputs() { return null; }
    default List<ItemStack> getOutputs() { return null; }
    default List<ItemStack> getRightInputs() { return null; }
    default Identifier getUid() { return null; }
}

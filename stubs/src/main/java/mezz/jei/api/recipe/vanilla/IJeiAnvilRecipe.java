// Stand-in for the host's mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IJeiAnvilRecipe {
    List<ItemStack> getLeftInputs();

    List<ItemStack> getRightInputs();

    List<ItemStack> getOutputs();

    Identifier getUid();
}

// Stand-in for the host's mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IVanillaRecipeFactory {
    IJeiAnvilRecipe createAnvilRecipe(List<ItemStack> left, List<ItemStack> right, List<ItemStack> outputs, Identifier uid);
}

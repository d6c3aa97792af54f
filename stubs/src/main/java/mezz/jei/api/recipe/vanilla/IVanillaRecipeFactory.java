// Stand-in for the host's mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory.
package mezz.jei.api.recipe.vanilla;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IVanillaRecipeFactory {
    default IJeiAnvilRecipe createAnvilRecipe(List<ItemStack> a0, List<ItemStack> a1, List<ItemStack> a2, Identifier a3) { return null; }
}

// Stand-in for the host's mezz.jei.api.recipe.types.IRecipeType.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

/** Names a kind of recipe; JEI keys categories, recipes, catalysts and hiding by it. */
public interface IRecipeType<T> {
    static <T> IRecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        Identifier uid = Identifier.fromNamespaceAndPath(namespace, path);
        return new IRecipeType<T>() {
            @Override public String toString() { return uid.toString(); }
        };
    }
}

// Stand-in for the host's mezz.jei.api.recipe.types.IRecipeType.
package mezz.jei.api.recipe.types;


public interface IRecipeType<T> {
    static <T> IRecipeType<T> create(String a0, String a1, Class<? extends T> a2) { return null; }
}

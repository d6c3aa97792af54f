// Stand-in for the host's net.minecraft.world.item.crafting.RecipeHolder.
package net.minecraft.world.item.crafting;


public class RecipeHolder<T extends Recipe<?>> {
    public RecipeHolder() {}
    public T value() { return null; }
}

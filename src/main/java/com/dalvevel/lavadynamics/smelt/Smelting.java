package com.dalvevel.lavadynamics.smelt;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

/**
 * Cached lookup of smelting recipe results per item. Returned stacks are fresh copies
 * so callers can mutate them freely.
 */
public final class Smelting {

    private Smelting() {}

    private static final ConcurrentHashMap<Item, ItemStack> CACHE = new ConcurrentHashMap<>();

    public static void clear() {
        CACHE.clear();
    }

    /** @return a fresh copy of the smelted result for {@code input}, or EMPTY if there is none. */
    public static ItemStack result(ServerLevel level, ItemStack input) {
        if (input.isEmpty()) return ItemStack.EMPTY;
        ItemStack cached = CACHE.computeIfAbsent(input.getItem(), item -> {
            SingleRecipeInput in = new SingleRecipeInput(new ItemStack(item));
            return level.recipeAccess().getRecipeFor(RecipeType.SMELTING, in, level)
                    .map(h -> h.value().assemble(in))
                    .orElse(ItemStack.EMPTY);
        });
        return cached.copy();
    }
}

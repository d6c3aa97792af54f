// Stand-in for the host's net.minecraft.world.item.crafting.SingleRecipeInput.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.item.ItemStack;

public class SingleRecipeInput implements RecipeInput {
    public SingleRecipeInput() {}
    public SingleRecipeInput(ItemStack a0) {}
}

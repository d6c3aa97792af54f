// Stand-in for the host's net.minecraft.world.item.crafting.RecipeHolder.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class RecipeHolder<T extends Recipe<?>> {
    public RecipeHolder() {}
    public T value() { return null; }
}

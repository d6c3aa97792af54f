// Stand-in for the host's net.minecraft.world.item.ItemStackTemplate.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class ItemStackTemplate {
    public ItemStackTemplate() {}
    public static ItemStackTemplate fromNonEmptyStack(ItemStack a0) { return null; }
}

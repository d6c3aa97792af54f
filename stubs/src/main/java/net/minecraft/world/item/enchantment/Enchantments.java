// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public Enchantments() {}
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = null;
}

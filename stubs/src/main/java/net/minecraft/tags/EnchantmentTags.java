// Stand-in for the host's net.minecraft.tags.EnchantmentTags.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.item.enchantment.Enchantment;

public interface EnchantmentTags {
    TagKey<Enchantment> IN_ENCHANTING_TABLE = null;
    TagKey<Enchantment> ON_RANDOM_LOOT = null;
    TagKey<Enchantment> TRADEABLE = null;
    TagKey<Enchantment> TREASURE = null;
}

// Stand-in for the host's net.minecraft.core.registries.Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public class Registries {
    public Registries() {}
    public static final ResourceKey<Registry<Biome>> BIOME = null;
    public static final ResourceKey<Registry<Block>> BLOCK = null;
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = null;
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = null;
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = null;
    public static final ResourceKey<Registry<Item>> ITEM = null;
}

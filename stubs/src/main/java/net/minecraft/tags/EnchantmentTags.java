// Stand-in for the host's net.minecraft.tags.EnchantmentTags.
package net.minecraft.tags;

import net.minecraft.world.item.enchantment.Enchantment;

public interface EnchantmentTags {
    TagKey<Enchantment> IN_ENCHANTING_TABLE = null;
    TagKey<Enchantment> ON_RANDOM_LOOT = null;
    TagKey<Enchantment> TRADEABLE = null;
    TagKey<Enchantment> TREASURE = null;
}

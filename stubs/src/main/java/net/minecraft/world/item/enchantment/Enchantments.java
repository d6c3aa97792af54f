// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only one of the host's enchantment keys is defined here.
 */
public final class Enchantments {
    public static final ResourceKey<Enchantment> FIRE_PROTECTION =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("minecraft", "fire_protection"));

    private Enchantments() {}
}

// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public Enchantments() {}
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = null;
}

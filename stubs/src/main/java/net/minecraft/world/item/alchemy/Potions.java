// Stand-in for the host's net.minecraft.world.item.alchemy.Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only two of the host's potions are registered here.
 */
public final class Potions {
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = register("long_fire_resistance");
    public static final Holder<Potion> STRONG_HARMING = register("strong_harming");

    private Potions() {}

    private static Holder<Potion> register(String name) {
        return BuiltInRegistries.POTION.register(Identifier.fromNamespaceAndPath("minecraft", name), new Potion(name));
    }
}

// Stand-in for the host's net.minecraft.world.item.alchemy.Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
    public Potions() {}
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = null;
    public static final Holder<Potion> STRONG_HARMING = null;
}

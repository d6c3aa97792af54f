// Stand-in for the host's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public MobEffects() {}
    public static final Holder<MobEffect> FIRE_RESISTANCE = null;
}

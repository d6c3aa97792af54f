// Stand-in for the host's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;


public class MobEffect {
    public MobEffect() {}
}

// Stand-in for the host's net.minecraft.world.damagesource.DamageType.
package net.minecraft.world.damagesource;


public class DamageType {
    public DamageType() {}
}

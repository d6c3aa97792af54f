// Stand-in for the host's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;

public class DamageSource {
    public DamageSource() {}
    public boolean is(TagKey<DamageType> a0) { return false; }
}

// Stand-in for the host's net.minecraft.core.particles.ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStackTemplate;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption() {}
    public ItemParticleOption(ParticleType<ItemParticleOption> a0, ItemStackTemplate a1) {}
}

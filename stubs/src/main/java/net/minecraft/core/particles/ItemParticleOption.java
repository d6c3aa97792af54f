// Stand-in for the host's net.minecraft.core.particles.ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStackTemplate;

/** The item-crack particle of one stack. */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStackTemplate item;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStackTemplate item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public ParticleType<?> getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + "[" + item.item() + "]";
    }
}

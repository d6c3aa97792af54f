// Stand-in for the host's net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;


public class ParticleTypes {
    public ParticleTypes() {}
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = null;
    public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = null;
    public static final SimpleParticleType EXPLOSION = null;
    public static final SimpleParticleType FLAME = null;
    public static final ParticleType<ItemParticleOption> ITEM = null;
    public static final SimpleParticleType LARGE_SMOKE = null;
    public static final SimpleParticleType LAVA = null;
}

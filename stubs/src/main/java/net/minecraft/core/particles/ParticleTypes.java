// Stand-in for the host's net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke");
    public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = simple("campfire_signal_smoke");
    public static final SimpleParticleType EXPLOSION = simple("explosion");
    public static final SimpleParticleType FLAME = simple("flame");
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("minecraft:item");
    public static final SimpleParticleType LARGE_SMOKE = simple("large_smoke");
    public static final SimpleParticleType LAVA = simple("lava");

    private ParticleTypes() {}

    /**
     * Unlike the game, the types go into no registry; only the name is kept.
     */
    private static SimpleParticleType simple(String name) {
        return new SimpleParticleType("minecraft:" + name);
    }
}

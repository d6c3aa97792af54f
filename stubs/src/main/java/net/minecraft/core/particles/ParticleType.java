// Stand-in for the host's net.minecraft.core.particles.ParticleType.
package net.minecraft.core.particles;

/** A kind of particle; only its name matters here (the level records what was sent). */
public class ParticleType<T extends ParticleOptions> {
    private final String name;

    ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

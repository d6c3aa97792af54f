// Stand-in for the host's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

/** A status effect kind; what it does lives with the entities that check for it. */
public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "MobEffect{" + name + "}";
    }
}

// Stand-in for the host's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Only five of vanilla's sound events are defined here.
 */
public final class SoundEvents {
    public static final SoundEvent AMBIENT_BASALT_DELTAS_ADDITIONS = create("ambient.basalt_deltas.additions");
    public static final SoundEvent GENERIC_EXPLODE = create("entity.generic.explode");
    public static final SoundEvent LAVA_AMBIENT = create("block.lava.ambient");
    public static final SoundEvent LAVA_EXTINGUISH = create("block.lava.extinguish");
    public static final SoundEvent LAVA_POP = create("block.lava.pop");

    private SoundEvents() {}

    private static SoundEvent create(String name) {
        return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", name));
    }
}

// Stand-in for the host's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;


public class SoundEvents {
    public SoundEvents() {}
    public static final SoundEvent AMBIENT_BASALT_DELTAS_ADDITIONS = null;
    public static final SoundEvent GENERIC_EXPLODE = null;
    public static final SoundEvent LAVA_AMBIENT = null;
    public static final SoundEvent LAVA_EXTINGUISH = null;
    public static final SoundEvent LAVA_POP = null;
}

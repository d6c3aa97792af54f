// Stand-in for the host's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class SoundEvents {
    public SoundEvents() {}
    public static final SoundEvent AMBIENT_BASALT_DELTAS_ADDITIONS = null;
    public static final SoundEvent GENERIC_EXPLODE = null;
    public static final SoundEvent LAVA_AMBIENT = null;
    public static final SoundEvent LAVA_EXTINGUISH = null;
    public static final SoundEvent LAVA_POP = null;
}

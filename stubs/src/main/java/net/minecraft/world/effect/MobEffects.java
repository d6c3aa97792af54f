// Stand-in for the host's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.Holder;

public class MobEffects {
    public MobEffects() {}
    public static final Holder<MobEffect> FIRE_RESISTANCE = null;
}

// Stand-in for the host's net.minecraft.tags.FluidTags.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public FluidTags() {}
    public static final TagKey<Fluid> LAVA = null;
    public static final TagKey<Fluid> WATER = null;
}

// Stand-in for the host's net.minecraft.core.GlobalPos.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class GlobalPos {
    public GlobalPos() {}
    public ResourceKey<Level> dimension() { return null; }
    public BlockPos pos() { return null; }
}

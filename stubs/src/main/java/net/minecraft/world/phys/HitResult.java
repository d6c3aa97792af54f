// Stand-in for the host's net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    public Type getType() { return null; }
    public HitResult() {}
    public Vec3 getLocation() { return null; }
}

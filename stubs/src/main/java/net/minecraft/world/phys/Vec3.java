// Stand-in for the host's net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.Position;

public class Vec3 implements Position {
    public static Vec3 atCenterOf(net.minecraft.core.Vec3i a0) { return null; }
    public Vec3() {}
    public double x;
    public double z;
}

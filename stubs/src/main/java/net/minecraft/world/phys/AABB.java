// Stand-in for the host's net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class AABB {
    public AABB() {}
    public AABB inflate(double a0) { return null; }
}

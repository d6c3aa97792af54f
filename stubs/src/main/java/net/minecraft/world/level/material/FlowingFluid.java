// Stand-in for the host's net.minecraft.world.level.material.FlowingFluid.
package net.minecraft.world.level.material;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class FlowingFluid extends Fluid {
    public FlowingFluid() {}
}

// Stand-in for the host's net.minecraft.core.Direction.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum Direction {
    INSTANCE;
    public Direction getOpposite() { return null; }
    public int getStepX() { return 0; }
    public int getStepZ() { return 0; }
}

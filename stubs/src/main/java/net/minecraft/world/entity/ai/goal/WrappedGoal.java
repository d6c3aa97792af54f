// Stand-in for the host's net.minecraft.world.entity.ai.goal.WrappedGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class WrappedGoal extends Goal {
    public WrappedGoal() {}
    public Goal getGoal() { return null; }
}

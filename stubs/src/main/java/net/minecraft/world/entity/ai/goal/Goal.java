// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class Goal {
    public Goal() {}
    public boolean canUse() { return false; }
    public void setFlags(EnumSet<Goal.Flag> a0) {}
    public void tick() {}
    public static enum Flag {
        LOOK, MOVE, TARGET;
    }
}

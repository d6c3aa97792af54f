// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class GoalSelector {
    public GoalSelector() {}
    public void addGoal(int a0, Goal a1) {}
    public Set<WrappedGoal> getAvailableGoals() { return null; }
    public void removeGoal(Goal a0) {}
}

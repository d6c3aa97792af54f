// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    public GoalSelector() {}
    public void addGoal(int a0, Goal a1) {}
    public Set<WrappedGoal> getAvailableGoals() { return null; }
    public void removeGoal(Goal a0) {}
}

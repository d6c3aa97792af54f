// Stand-in for the host's net.minecraft.world.entity.ai.goal.WrappedGoal.
package net.minecraft.world.entity.ai.goal;


public class WrappedGoal extends Goal {
    public WrappedGoal() {}
    public Goal getGoal() { return null; }
}

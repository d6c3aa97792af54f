// Stand-in for the host's net.minecraft.world.entity.ai.goal.WrappedGoal.
package net.minecraft.world.entity.ai.goal;

/** A goal in a selector, with its priority (lower runs first) and whether it runs. */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** A lower priority number may take over this goal's flags while this one can be interrupted. */
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.getPriority() < priority; }

    @Override public boolean canUse() { return goal.canUse(); }
    @Override public boolean canContinueToUse() { return goal.canContinueToUse(); }
    @Override public boolean isInterruptable() { return goal.isInterruptable(); }
    @Override public void start() { if (!running) { running = true; goal.start(); } }
    @Override public void stop() { if (running) { running = false; goal.stop(); } }
    @Override public void tick() { goal.tick(); }
    @Override public void setFlags(java.util.EnumSet<Flag> flags) { goal.setFlags(flags); }
    @Override public java.util.EnumSet<Flag> getFlags() { return goal.getFlags(); }
    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }
}

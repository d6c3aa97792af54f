// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Runs a mob's goals each tick as vanilla does: stop the ones that no longer hold, start usable ones whose flags are free, tick the running ones. */
public class GoalSelector {
    private final Set<WrappedGoal> available = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { available.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(available)) {
            if (w.getGoal() != goal) continue;
            if (w.isRunning()) stopGoal(w);
            available.remove(w);
        }
    }

    public Set<WrappedGoal> getAvailableGoals() { return available; }

    public void tick() {
        for (WrappedGoal w : new ArrayList<>(available)) {
            if (w.isRunning() && !w.canContinueToUse()) stopGoal(w);
        }
        List<WrappedGoal> byPriority = new ArrayList<>(available);
        byPriority.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : byPriority) {
            // Unlike vanilla's selector, which also skips goals that use a flag turned off through
            // disableControlFlag, this one never disables a flag, so only a lock held by a goal
            // that cannot be replaced holds a usable goal back.
            if (w.isRunning() || !flagsFree(w) || !w.canUse()) continue;
            for (Goal.Flag f : w.getFlags()) {
                WrappedGoal old = locked.get(f);
                if (old != null) stopGoal(old);
                locked.put(f, w);
            }
            w.start();
        }
        for (WrappedGoal w : byPriority) {
            if (w.isRunning()) w.tick();
        }
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) {
            WrappedGoal old = locked.get(f);
            if (old != null && old != w && !old.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    private void stopGoal(WrappedGoal w) {
        w.stop();
        locked.values().removeIf(x -> x == w);
    }
}

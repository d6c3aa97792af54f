// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public abstract class Goal {
    public Goal() {}
    public boolean canUse() { return false; }
    public void setFlags(EnumSet<Goal.Flag> a0) {}
    public void tick() {}
    public static enum Flag {
        LOOK, MOVE, TARGET;
    }
}

// Stand-in for the host's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;

public abstract class Mob extends LivingEntity {
    public Mob() {}
    public GoalSelector goalSelector;
    public LookControl getLookControl() { return null; }
    public PathNavigation getNavigation() { return null; }
    public LivingEntity getTarget() { return null; }
    public void setLastHurtByPlayer(Player a0, int a1) {}
    public void setTarget(LivingEntity a0) {}
}

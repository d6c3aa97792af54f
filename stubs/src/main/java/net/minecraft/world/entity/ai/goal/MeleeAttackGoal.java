// Stand-in for the host's net.minecraft.world.entity.ai.goal.MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks to the mob's target and hits it when in reach, at most once a second. */
public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final float damage;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, float damage) {
        this.mob = mob;
        this.speed = speed;
        this.damage = damage;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && t.level() == mob.level();
    }

    @Override
    public void stop() { mob.getNavigation().stop(); }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
        mob.getNavigation().moveTo(t, speed);
        if (cooldown > 0) {
            cooldown--;
        } else if (mob.distanceToSqr(t) <= reachSqr(t)) {
            t.hurt(mob.damageSources().mobAttack(mob), damage);
            cooldown = 20;
        }
    }

    /** Vanilla's reach: the attacker's width doubled, squared, plus the target's width. */
    private double reachSqr(LivingEntity t) {
        double w = mob.getBbWidth() * 2.0;
        return w * w + t.getBbWidth();
    }
}

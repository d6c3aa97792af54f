// Stand-in for the host's net.minecraft.world.entity.animal.Wolf.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

/** A neutral mob: once angered it targets the one it is angry at, and attacks (4 damage), for 20 to 39 seconds. */
public class Wolf extends PathfinderMob implements NeutralMob {
    private int angerTime;
    private EntityReference<LivingEntity> angerTarget;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level, 8.0F); }

    @Override
    protected void registerGoals() { goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, 4.0F)); }

    @Override public int getRemainingPersistentAngerTime() { return angerTime; }
    @Override public void setRemainingPersistentAngerTime(int ticks) { angerTime = ticks; }
    @Override public EntityReference<LivingEntity> getPersistentAngerTarget() { return angerTarget; }
    @Override public void setPersistentAngerTarget(EntityReference<LivingEntity> target) { angerTarget = target; }
    @Override public void startPersistentAngerTimer() { angerTime = 20 * (20 + level().getRandom().nextInt(20)); }

    /** Vanilla's updatePersistentAnger: anger counts down; the grudge target is chased while it lasts, dropped after. */
    @Override
    protected void aiStep() {
        if (angerTime > 0) {
            LivingEntity grudge = angerTarget == null ? null : angerTarget.getEntity();
            if (getTarget() == null && grudge != null && grudge.isAlive()) setTarget(grudge);
            if (--angerTime == 0) {
                if (angerTarget != null && angerTarget.matches(getTarget())) setTarget(null);
                stopBeingAngry();
            }
        }
        super.aiStep();
    }
}

// Stand-in for the host's net.minecraft.world.entity.NeutralMob.
package net.minecraft.world.entity;

/** A mob that stays calm until angered, then holds a grudge for a while. */
public interface NeutralMob {
    int getRemainingPersistentAngerTime();
    void setRemainingPersistentAngerTime(int ticks);
    EntityReference<LivingEntity> getPersistentAngerTarget();
    void setPersistentAngerTarget(EntityReference<LivingEntity> target);
    void startPersistentAngerTimer();

    default boolean isAngry() { return getRemainingPersistentAngerTime() > 0; }
    default void stopBeingAngry() {
        setRemainingPersistentAngerTime(0);
        setPersistentAngerTarget(null);
    }
}

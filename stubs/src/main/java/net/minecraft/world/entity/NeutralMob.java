// Stand-in for the host's net.minecraft.world.entity.NeutralMob.
package net.minecraft.world.entity;


public interface NeutralMob {
    default void setPersistentAngerTarget(EntityReference<LivingEntity> a0) {}
    default void startPersistentAngerTimer() {}
}

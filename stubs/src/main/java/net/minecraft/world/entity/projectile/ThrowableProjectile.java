// Stand-in for the host's net.minecraft.world.entity.projectile.ThrowableProjectile.
package net.minecraft.world.entity.projectile;


public abstract class ThrowableProjectile extends Projectile {
    public ThrowableProjectile() {}
}

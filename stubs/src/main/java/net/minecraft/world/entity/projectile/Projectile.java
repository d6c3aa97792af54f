// Stand-in for the host's net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {}
    public Projectile() {}
    public Entity getOwner() { return null; }
    protected void onHit(HitResult a0) {}
}

// Stand-in for the host's net.minecraft.world.entity.projectile.ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown projectile: flies along its motion with gravity 0.03 and hits the first block on its way. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        moveTo(x, y, z);
    }

    /** Starts just below the thrower's eyes, owned by the thrower. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
        this(type, thrower.getX(), thrower.getEyeY() - 0.1, thrower.getZ(), level);
        setOwner(thrower);
    }

    protected double getDefaultGravity() { return 0.03; }

    /** Vanilla's order: trace the move, go there (the hit point when something is hit), slow down, fall, then hit. */
    @Override
    public void tick() {
        baseTick();
        if (isRemoved()) return;
        Vec3 from = position();
        Vec3 v = getDeltaMovement();
        HitResult hit = level().clip(from, from.add(v), false);
        boolean hitSomething = hit.getType() != HitResult.Type.MISS;
        setPos(hitSomething ? hit.getLocation() : from.add(v));
        double drag = isInWater() ? 0.8 : 0.99;
        setDeltaMovement(v.x * drag, v.y * drag - getDefaultGravity(), v.z * drag);
        if (hitSomething && !isRemoved()) onHit(hit);
    }
}

// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * A straight-line walker in place of vanilla's path finder: each tick it steers the mob toward the
 * target over the ground, up to 0.25 x speed blocks, and jumps when a block is in the way.
 */
public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double targetX, targetY, targetZ;
    private double speed;
    private boolean active;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity e, double speed) {
        target = e;
        return start(e.getX(), e.getY(), e.getZ(), speed);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = null;
        return start(x, y, z, speed);
    }

    private boolean start(double x, double y, double z, double speed) {
        targetX = x; targetY = y; targetZ = z;
        this.speed = speed;
        active = true;
        return true;
    }

    public boolean isDone() { return !active; }
    public void stop() { active = false; target = null; }

    public void tick() {
        if (!active) return;
        if (target != null) {
            if (target.isRemoved() || target.level() != mob.level()) { stop(); return; }
            targetX = target.getX(); targetY = target.getY(); targetZ = target.getZ();
        }
        double dx = targetX - mob.getX(), dz = targetZ - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Close enough: the two boxes touch, as a vanilla path ends next to its target.
        double reach = target == null ? 0.5 : (mob.getBbWidth() + target.getBbWidth()) / 2.0 + 0.2;
        if (dist <= reach) { stop(); return; }
        double step = Math.min(dist - reach, 0.25 * speed);
        var v = mob.getDeltaMovement();
        mob.setDeltaMovement(dx / dist * step, v.y, dz / dist * step);
        if (mob.horizontalCollision() && mob.onGround()) mob.jumpFromGround();
    }
}

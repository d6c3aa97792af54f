// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * A straight-line walker in place of vanilla's path finder: each tick it steers the mob toward the
 * target entity over the ground, up to 0.25 x speed blocks, and jumps when a block is in the way.
 */
public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity e, double speed) {
        target = e;
        this.speed = speed;
        return true;
    }

    public void stop() { target = null; }

    public void tick() {
        if (target == null) return;
        if (target.isRemoved() || target.level() != mob.level()) { stop(); return; }
        double dx = target.getX() - mob.getX(), dz = target.getZ() - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Close enough: the two boxes touch, as a vanilla path ends next to its target.
        double reach = (mob.getBbWidth() + target.getBbWidth()) / 2.0 + 0.2;
        if (dist <= reach) { stop(); return; }
        double step = Math.min(dist - reach, 0.25 * speed);
        var v = mob.getDeltaMovement();
        mob.setDeltaMovement(dx / dist * step, v.y, dz / dist * step);
        if (mob.horizontalCollision() && mob.onGround()) mob.jumpFromGround();
    }
}

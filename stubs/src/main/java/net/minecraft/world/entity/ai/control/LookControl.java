// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns a mob's head toward a wanted point, a limited number of degrees per tick. */
public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private float yMaxRotSpeed, xMaxRotSpeed;
    private int lookAtCooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    /** Looks at the entity's eyes for the next two ticks. */
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ(), yMax, xMax); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x; wantedY = y; wantedZ = z;
        yMaxRotSpeed = yMax; xMaxRotSpeed = xMax;
        lookAtCooldown = 2;
    }

    public void tick() {
        // With no pending request this stub leaves rotation alone, where vanilla eases the head
        // back toward the body.
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-5 && Math.abs(dy) < 1.0E-5) return;
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, h) * (180.0 / Math.PI));
        // Turns the whole mob through setRot, where vanilla turns only the head's yaw.
        mob.setRot(rotateTowards(mob.getYRot(), yaw, yMaxRotSpeed), rotateTowards(mob.getXRot(), pitch, xMaxRotSpeed));
    }

    private static float rotateTowards(float from, float to, float max) {
        float d = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Mth.clamp(d, -max, max);
    }
}

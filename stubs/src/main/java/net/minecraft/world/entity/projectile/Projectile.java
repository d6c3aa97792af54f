// Stand-in for the host's net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import com.mojang.serialization.Codec;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown or shot entity with an owner. */
public abstract class Projectile extends Entity {
    private Entity owner;
    private UUID ownerId;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) {
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.getUUID();
    }

    /** After a load only the owner's id is known; the owner is found by it in the level, as vanilla does. */
    public Entity getOwner() {
        if (owner == null && ownerId != null)
            for (Entity e : level().entities()) if (e.getUUID().equals(ownerId)) owner = e;
        return owner;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        if (ownerId != null) out.store("Owner", Codec.STRING, ownerId.toString());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        in.read("Owner", Codec.STRING).ifPresent(id -> ownerId = UUID.fromString(id));
    }

    /** Vanilla's shoot: the direction, spread by inaccuracy, scaled to the speed. */
    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        var r = level().getRandom();
        double spread = 0.0172275 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).normalize();
        Vec3 v = new Vec3(dir.x + (r.nextDouble() - r.nextDouble()) * spread,
                dir.y + (r.nextDouble() - r.nextDouble()) * spread,
                dir.z + (r.nextDouble() - r.nextDouble()) * spread).scale(speed);
        setDeltaMovement(v);
        double h = Math.sqrt(v.x * v.x + v.z * v.z);
        setRot((float) Math.toDegrees(Math.atan2(v.x, v.z)), (float) Math.toDegrees(Math.atan2(v.y, h)));
    }

    /** Vanilla's shootFromRotation: aims along the given pitch and yaw, adding the shooter's own motion. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(yRot);
        double x = -Math.sin(yw) * Math.cos(p);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yw) * Math.cos(p);
        shoot(x, y, z, speed, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }

    /** Dispatches a hit by its kind. */
    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitBlock(BlockHitResult result) {}
}

// Stand-in for the host's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;

/** A thing in a level: position, motion, a box from its type's size, block collision, fire and damage. */
public abstract class Entity implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double xo, yo, zo;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, horizontalCollision, removed;
    private int remainingFireTicks;
    public int tickCount;
    public double fallDistance;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Map<AttachmentType<?>, Object> attachmentMap() { return attachments; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    /** The level calls this when the entity is added to it. */
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public DamageSources damageSources() { return level.damageSources(); }
    public RegistryAccess registryAccess() { return level.registryAccess(); }

    // ---- position, rotation, motion
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    /** Places the entity without interpolation: the old position becomes the new one too. */
    public void moveTo(double x, double y, double z) { setPos(x, y, z); xo = x; yo = y; zo = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = Mth.clamp(r, -90f, 90f); }
    public void setRot(float yRot, float xRot) { setYRot(yRot); setXRot(xRot); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean b) { onGround = b; }
    public boolean horizontalCollision() { return horizontalCollision; }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getDimensions().eyeHeight(); }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition(float partial) {
        double ex = Mth.lerp(partial, xo, x), ey = Mth.lerp(partial, yo, y) + getEyeHeight(), ez = Mth.lerp(partial, zo, z);
        return new Vec3(ex, ey, ez);
    }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }
    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    /** Vanilla's look vector from the pitch (xRot) and yaw (yRot), in degrees. */
    public Vec3 getViewVector(float partial) { return calculateViewVector(xRot, yRot); }
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        double cp = Math.cos(p);
        return new Vec3(Math.sin(yw) * cp, -Math.sin(p), Math.cos(yw) * cp);
    }
    /** Traces blocks from the eyes along the look vector, up to range blocks away. */
    public HitResult pick(double range, float partial, boolean fluids) {
        Vec3 from = getEyePosition(partial);
        // The look vector ignores partial and uses the current rotation, while vanilla
        // interpolates the rotation just as the eye position is interpolated.
        Vec3 to = from.add(getViewVector(partial).scale(range));
        return level.clip(from, to, fluids);
    }

    // ---- life
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }

    /** One game tick. The base does fire, lava and water; subclasses add movement. */
    public void tick() { baseTick(); }

    public void baseTick() {
        xo = x; yo = y; zo = z;
        tickCount++;
        if (isInLava()) lavaHurt();
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                // Burning hurts once a second; lava already hurts on its own.
                if (remainingFireTicks % 20 == 0 && !isInLava()) hurt(damageSources().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (isInWater()) clearFire();
        if (y < level.getMinY() - 64) discard();
    }

    protected void lavaHurt() {
        if (fireImmune()) return;
        igniteForSeconds(15.0F);
        hurt(damageSources().lava(), 4.0F);
    }

    public boolean fireImmune() { return false; }
    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F));
    }
    public void clearFire() { remainingFireTicks = 0; }
    public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }

    /** Vanilla's base rule (removed entities), then NeoForge's EntityInvulnerabilityCheckEvent decides. */
    public boolean isInvulnerableTo(DamageSource source) {
        EntityInvulnerabilityCheckEvent e = new EntityInvulnerabilityCheckEvent(this, source, isInvulnerableBase(source));
        NeoForge.EVENT_BUS.post(e);
        return e.isInvulnerable();
    }
    /**
     * Only removal makes an entity invulnerable here; vanilla also counts fire damage against a
     * fire-immune entity and the invulnerable flag.
     */
    protected boolean isInvulnerableBase(DamageSource source) { return removed; }

    /** Damage: asks the invulnerability check first; plain entities take no harm beyond that. */
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        return actuallyHurt(source, amount);
    }
    protected boolean actuallyHurt(DamageSource source, float amount) { return false; }

    public void handleEntityEvent(byte id) {}

    // ---- fluids: a fluid block counts up to its surface at 8/9 of the block
    public boolean isInLava() { return isInFluid(FluidTags.LAVA); }
    public boolean isInWater() { return isInFluid(FluidTags.WATER); }
    protected boolean isInFluid(TagKey<Fluid> tag) {
        AABB b = getBoundingBox();
        for (int bx = Mth.floor(b.minX + 0.001); bx <= Mth.floor(b.maxX - 0.001); bx++)
            for (int by = Mth.floor(b.minY + 0.001); by <= Mth.floor(b.maxY - 0.001); by++)
                for (int bz = Mth.floor(b.minZ + 0.001); bz <= Mth.floor(b.maxZ - 0.001); bz++) {
                    FluidState fs = level.getFluidState(new BlockPos(bx, by, bz));
                    // Every fluid block counts as filled to 8/9 whatever its level, so shallow
                    // flowing fluid counts as deep; vanilla reads the fluid's actual height.
                    if (!fs.isEmpty() && fs.is(tag) && b.minY < by + 8.0 / 9.0) return true;
                }
        return false;
    }

    // ---- movement with block collision
    /** Whether a block stops movement; solid blocks do, air, fluids and plants do not, nor a hollow cauldron. */
    protected boolean blocksMotion(BlockPos pos) {
        BlockState s = level.getBlockState(pos);
        // The test is by whole blocks: a solid block blocks its full cube and a cauldron blocks
        // nothing, where vanilla collides with block shapes such as slabs and cauldron walls.
        return !s.isAir() && s.isSolid() && !(s.getBlock() instanceof AbstractCauldronBlock);
    }

    /** Moves by (dx,dy,dz), stopped by solid blocks one axis at a time (y, then x, then z), like vanilla. */
    public void move(double dx, double dy, double dz) {
        AABB b = getBoundingBox();
        double[] box = {b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ};
        // The order is always y, x, z, while vanilla takes y and then the larger of x and z first;
        // vanilla also collides with some entities and steps up, which this does not.
        double my = sweep(box, 1, dy), mx = sweep(box, 0, dx), mz = sweep(box, 2, dz);
        setPos(x + mx, y + my, z + mz);
        horizontalCollision = mx != dx || mz != dz;
        boolean vertical = my != dy;
        onGround = vertical && dy < 0;
        if (onGround) { checkFallDamage(); fallDistance = 0; } else if (my < 0) fallDistance -= my;
        Vec3 v = deltaMovement;
        setDeltaMovement(mx != dx ? 0 : v.x, vertical ? 0 : v.y, mz != dz ? 0 : v.z);
    }

    /** Called on landing, before the fall distance is reset. */
    protected void checkFallDamage() {}

    /** How far the box may go along one axis before meeting a blocking block; the box is moved by it. */
    private double sweep(double[] box, int axis, double d) {
        if (d == 0) return 0;
        final double eps = 1.0E-7;
        int a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
        int lo1 = Mth.floor(box[a1] + eps), hi1 = Mth.floor(box[a1 + 3] - eps);
        int lo2 = Mth.floor(box[a2] + eps), hi2 = Mth.floor(box[a2 + 3] - eps);
        int[] c = new int[3];
        if (d > 0) {
            double face = box[axis + 3];
            for (int k = Mth.floor(face - eps) + 1; k < face + d; k++) {
                if (blockedLayer(c, axis, k, a1, lo1, hi1, a2, lo2, hi2)) { d = Math.max(0, k - face); break; }
            }
        } else {
            double face = box[axis];
            for (int k = Mth.floor(face + eps) - 1; k + 1 > face + d; k--) {
                if (blockedLayer(c, axis, k, a1, lo1, hi1, a2, lo2, hi2)) { d = Math.min(0, k + 1 - face); break; }
            }
        }
        box[axis] += d;
        box[axis + 3] += d;
        return d;
    }

    private boolean blockedLayer(int[] c, int axis, int k, int a1, int lo1, int hi1, int a2, int lo2, int hi2) {
        c[axis] = k;
        for (int i = lo1; i <= hi1; i++) {
            for (int j = lo2; j <= hi2; j++) {
                c[a1] = i;
                c[a2] = j;
                if (blocksMotion(new BlockPos(c[0], c[1], c[2]))) return true;
            }
        }
        return false;
    }

    // ---- saving: the place, motion and id, then the subclass's own hooks, as vanilla writes an entity
    private static final Codec<Vec3> VEC3 = Codec.DOUBLE.listOf().xmap(l -> new Vec3(l.get(0), l.get(1), l.get(2)), v -> List.of(v.x, v.y, v.z));

    public void saveWithoutId(ValueOutput out) {
        out.store("Pos", VEC3, position());
        out.store("Motion", VEC3, deltaMovement);
        // Only place, motion and id are written, the id as a string; vanilla also writes rotation,
        // fire, fall distance and more, and stores the UUID as four ints.
        out.store("UUID", Codec.STRING, uuid.toString());
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        in.read("Pos", VEC3).ifPresent(p -> moveTo(p.x, p.y, p.z));
        in.read("Motion", VEC3).ifPresent(this::setDeltaMovement);
        in.read("UUID", Codec.STRING).ifPresent(id -> uuid = UUID.fromString(id));
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {}
    protected void readAdditionalSaveData(ValueInput in) {}

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + String.format(java.util.Locale.ROOT, "%.2f, %.2f, %.2f", x, y, z) + (removed ? ", removed" : "") + "]";
    }
}

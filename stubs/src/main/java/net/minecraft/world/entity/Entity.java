// Stand-in for the host's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public abstract class Entity implements IAttachmentHolder {
    private final java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = new java.util.HashMap<>();
    public java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachmentMap() { return attachments; }
    public float getXRot() { return 0f; }
    public float getYRot() { return 0f; }
    public net.minecraft.core.BlockPos blockPosition() { return null; }
    public net.minecraft.world.phys.HitResult pick(double range, float partial, boolean fluids) { return null; }
    public Entity() {}
    protected void addAdditionalSaveData(ValueOutput a0) {}
    public void clearFire() {}
    public DamageSources damageSources() { return null; }
    public void discard() {}
    public double distanceToSqr(Entity a0) { return 0.0; }
    public AABB getBoundingBox() { return null; }
    public EntityType<?> getType() { return null; }
    public double getX() { return 0.0; }
    public double getY() { return 0.0; }
    public double getZ() { return 0.0; }
    public void handleEntityEvent(byte a0) {}
    public boolean hurt(DamageSource a0, float a1) { return false; }
    public void igniteForSeconds(float a0) {}
    public boolean isAlive() { return false; }
    public boolean isInLava() { return false; }
    public Level level() { return null; }
    protected void readAdditionalSaveData(ValueInput a0) {}
    public RegistryAccess registryAccess() { return null; }
    public void setDeltaMovement(double a0, double a1, double a2) {}
}

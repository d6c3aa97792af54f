// Stand-in for the host's net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** A dropped item stack: falls, floats up in fluids, burns away in lava and fire (5 health), despawns after 5 minutes. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    /** Vanilla's drop: a small random push, mostly upward. */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.getRandom().nextDouble() * 0.2 - 0.1, 0.2, level.getRandom().nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        moveTo(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    /** Nothing picks items up in the stand-in, so the delay is not kept. */
    public void setDefaultPickUpDelay() {}

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        out.putInt("Age", age);
        if (!item.isEmpty()) out.store("Item", ItemStack.CODEC, item);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        age = in.getIntOr("Age", 0);
        in.read("Item", ItemStack.CODEC).ifPresent(this::setItem);
    }

    @Override
    public void tick() {
        if (item.isEmpty()) { discard(); return; }
        baseTick();
        if (isRemoved()) return;
        var v = getDeltaMovement();
        boolean inFluid = isInWater() || isInLava();
        if (inFluid) {
            // In a fluid the stack drifts up toward the surface instead of falling (vanilla's buoyancy, quickened).
            double drag = isInLava() ? 0.95 : 0.99;
            setDeltaMovement(v.x * drag, v.y < 0.06 ? v.y * 0.5 + 0.02 : v.y, v.z * drag);
        } else {
            setDeltaMovement(v.x, v.y - 0.04, v.z);
        }
        v = getDeltaMovement();
        move(v.x, v.y, v.z);
        double f = onGround() ? 0.98 * 0.6 : 0.98;
        v = getDeltaMovement();
        setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
        if (++age >= 6000) discard();
    }

    /** Damage that passes the invulnerability check wears the stack down; at 0 health it is gone. */
    @Override
    protected boolean actuallyHurt(DamageSource source, float amount) {
        health -= amount;
        if (health <= 0) discard();
        return true;
    }
}

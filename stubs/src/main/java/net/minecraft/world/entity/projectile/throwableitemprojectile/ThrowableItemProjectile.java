// Stand-in for the host's net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    public ThrowableItemProjectile() {}
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> a0, Level a1) {}
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> a0, LivingEntity a1, Level a2, ItemStack a3) {}
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> a0, double a1, double a2, double a3, Level a4, ItemStack a5) {}
    protected void addAdditionalSaveData(ValueOutput a0) {}
    protected Item getDefaultItem() { return null; }
    public ItemStack getItem() { return null; }
    protected void readAdditionalSaveData(ValueInput a0) {}
}

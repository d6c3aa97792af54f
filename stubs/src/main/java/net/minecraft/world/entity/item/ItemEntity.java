// Stand-in for the host's net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public ItemEntity() {}
    public ItemEntity(Level a0, double a1, double a2, double a3, ItemStack a4) {}
    public ItemEntity(Level a0, double a1, double a2, double a3, ItemStack a4, double a5, double a6, double a7) {}
    public ItemStack getItem() { return null; }
    public void setDefaultPickUpDelay() {}
    public void setItem(ItemStack a0) {}
}

// Stand-in for the host's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    public ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) { return null; }
    public LivingEntity() {}
    public ItemStack getItemBySlot(EquipmentSlot a0) { return null; }
    public boolean hasEffect(Holder<MobEffect> a0) { return false; }
}

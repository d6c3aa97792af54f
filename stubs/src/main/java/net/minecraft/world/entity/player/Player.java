// Stand-in for the host's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    public double blockInteractionRange() { return 0; }
    public Player() {}
    public boolean addItem(ItemStack a0) { return false; }
    public boolean hasInfiniteMaterials() { return false; }
}

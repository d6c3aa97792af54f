// Stand-in for the host's net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    public net.minecraft.world.level.Level getLevel() { return null; }
    public net.minecraft.world.item.ItemStack getItemStack() { return null; }
    public net.minecraft.world.InteractionHand getHand() { return null; }
    public net.minecraft.core.BlockPos getPos() { return null; }
    public PlayerInteractEvent() {}
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickBlock() {}
    }
    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickItem() {}
    }
}

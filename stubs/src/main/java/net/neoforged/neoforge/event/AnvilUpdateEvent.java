// Stand-in for the host's net.neoforged.neoforge.event.AnvilUpdateEvent.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    public AnvilUpdateEvent() {}
    public ItemStack getLeft() { return null; }
    public String getName() { return null; }
    public ItemStack getOutput() { return null; }
    public Player getPlayer() { return null; }
    public ItemStack getRight() { return null; }
    public AnvilUpdateEvent.AnvilResult getVanillaResult() { return null; }
    public void setMaterialCost(int a0) {}
    public void setOutput(ItemStack a0) {}
    public void setXpCost(int a0) {}
    public static class AnvilResult {
        public AnvilResult() {}
        public ItemStack output() { return null; }
    }
}

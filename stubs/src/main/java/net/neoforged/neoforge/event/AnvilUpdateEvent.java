// Stand-in for the host's net.neoforged.neoforge.event.AnvilUpdateEvent.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when the anvil's inputs change, carrying vanilla's own result. A handler may set an
 * output (with its costs) that replaces vanilla's, or cancel so the anvil gives nothing.
 */
public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final String name;
    private final AnvilResult vanillaResult;
    private final Player player;
    private ItemStack output = ItemStack.EMPTY;
    private int xpCost;
    private int materialCost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, AnvilResult vanillaResult, Player player) {
        this.left = left;
        this.right = right;
        this.name = name;
        this.vanillaResult = vanillaResult;
        this.player = player;
    }

    public ItemStack getLeft() { return left; }

    public ItemStack getRight() { return right; }

    public String getName() { return name; }

    public Player getPlayer() { return player; }

    public AnvilResult getVanillaResult() { return vanillaResult; }

    /** Empty until a handler sets one; empty means vanilla's result stands. */
    public ItemStack getOutput() { return output; }

    public void setOutput(ItemStack output) { this.output = output; }

    public int getXpCost() { return xpCost; }

    public void setXpCost(int xpCost) { this.xpCost = xpCost; }

    public int getMaterialCost() { return materialCost; }

    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }

    /** What the anvil makes of the inputs: the output, its level cost and the right items used. */
    public record AnvilResult(ItemStack output, int xpCost, int materialCost) {}
}

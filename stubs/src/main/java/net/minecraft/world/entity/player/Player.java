// Stand-in for the host's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** A player: an inventory whose selected hotbar slot is the main hand, and a game mode. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level, 20.0F); }

    public Inventory getInventory() { return inventory; }
    public abstract GameType gameMode();
    public boolean isCreative() { return gameMode() == GameType.CREATIVE; }
    public boolean hasInfiniteMaterials() { return isCreative(); }
    /**
     * A fixed 4.5 in this stub; the game reads the player's block interaction range attribute,
     * which modifiers can change.
     */
    public double blockInteractionRange() { return 4.5; }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else super.setItemSlot(slot, stack);
    }

    /** Creative players take no damage (vanilla's abilities.invulnerable). */
    @Override
    protected boolean isInvulnerableBase(DamageSource source) { return super.isInvulnerableBase(source) || isCreative(); }
}

package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.item.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/** Anvil handling for the volcano casting enchantment. */
public final class VulcanAnvil {
    private VulcanAnvil() {}

    /**
     * Anvil rules. A plain Book combined with an Orb (either order) becomes an
     * enchanted book carrying the casting, optionally renamed. Otherwise, anvil
     * results that would move the casting in disallowed ways are cancelled.
     */
    public static void onUpdate(AnvilUpdateEvent e) {
        ItemStack left = e.getLeft(), right = e.getRight();
        // Only a plain, unenchanted book qualifies.
        boolean leftBook = left.is(Items.BOOK) && !left.is(Items.ENCHANTED_BOOK);
        boolean rightBook = right.is(Items.BOOK) && !right.is(Items.ENCHANTED_BOOK);
        boolean leftOrb = left.is(ModItems.ORB.get()), rightOrb = right.is(ModItems.ORB.get());
        if ((leftBook && rightOrb) || (leftOrb && rightBook)) {
            ItemStack out = VulcanEnchantments.enchantedBook(e.getPlayer().registryAccess());
            // If the casting book can't be built, the vanilla result is left unchanged.
            if (out.isEmpty() || !out.has(DataComponents.STORED_ENCHANTMENTS)) return;
            // apply the rename typed into the anvil, if any
            String name = e.getName();
            if (name != null && !name.isEmpty()) {
                out.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            }
            e.setOutput(out);
            // Costs at least 1 level even if the config is 0 or negative.
            e.setXpCost(Math.max(1, LDConfig.ANVIL_BOOK_COST.get()));
            // Consumes one item from the right slot.
            e.setMaterialCost(1);
            return;
        }
        Holder<Enchantment> h = VulcanEnchantments.holder(e.getPlayer().registryAccess());
        // Without the enchantment in the registry, nothing is vetoed.
        if (h == null) return;
        ItemStack output = e.getOutput();
        // Falls back to the vanilla result when no output was set, so the veto judges the real
        // outcome.
        if (output.isEmpty()) output = e.getVanillaResult().output();
        if (VulcanAnvilPolicy.shouldVetoAnvil(
                right.isEmpty(),
                left.is(Items.STICK),
                VulcanEnchantments.storedLevel(left, h) > 0,
                VulcanEnchantments.storedLevel(right, h) > 0,
                VulcanEnchantments.appliedLevel(output, h) > 0,
                output.is(Items.STICK),
                VulcanEnchantments.storedLevel(output, h) > 0)) {
            e.setCanceled(true);
        }
    }
}

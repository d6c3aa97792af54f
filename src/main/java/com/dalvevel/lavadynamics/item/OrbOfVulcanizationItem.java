package com.dalvevel.lavadynamics.item;

import com.dalvevel.lavadynamics.entity.ThrownVulcanOrb;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The Orb of Vulcanization: thrown like a snowball, it tries to start a volcano where it lands. */
public class OrbOfVulcanizationItem extends Item {
    public OrbOfVulcanizationItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server spawns the orb; the landing and the give-back are ThrownVulcanOrb's.
        if (level instanceof ServerLevel server) {
            ThrownVulcanOrb orb = new ThrownVulcanOrb(server, player, stack);
            orb.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            server.addFreshEntity(orb);
        }
        // Matches the give-back: a thrower with infinite materials neither spends nor gets back an orb.
        if (!player.hasInfiniteMaterials()) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}

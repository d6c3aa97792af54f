package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.data.ModAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * The Volcano Casting wand: a right-click with a stick carrying the casting starts a volcano at
 * the aimed block, then angers the mobs around the caster.
 */
public final class WandCasting {
    private WandCasting() {}

    /** A click on a block aims at that block. */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        // A click the cauldron handler already used is not cast again.
        if (e.isCanceled() || !isWand(e)) return;
        e.setCanceled(true);
        cast((ServerLevel) e.getLevel(), e.getEntity(), e.getPos());
    }

    /** A click in the air aims along the crosshair, up to wandRangeBlocks away. */
    public static void onRightClick(PlayerInteractEvent.RightClickItem e) {
        if (e.isCanceled() || !isWand(e)) return;
        e.setCanceled(true);
        Player player = e.getEntity();
        HitResult hit = player.pick(LDConfig.WAND_RANGE.get(), 1.0F, false);
        // Nothing in range: the click is used up and nothing happens.
        if (hit.getType() == HitResult.Type.BLOCK && hit instanceof BlockHitResult block) {
            cast((ServerLevel) e.getLevel(), player, block.getBlockPos());
        }
    }

    private static boolean isWand(PlayerInteractEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return false;
        ItemStack stack = e.getItemStack();
        Holder<Enchantment> h = VulcanEnchantments.holder(level);
        // Only a stick carries the casting as applied; a casting book does not cast.
        return h != null && stack.is(Items.STICK) && VulcanEnchantments.appliedLevel(stack, h) > 0;
    }

    private static void cast(ServerLevel level, Player player, BlockPos target) {
        long now = level.getGameTime();
        if (now < player.getData(ModAttachments.WAND_COOLDOWN)) return;
        // A refused cast sets no cooldown and angers nothing; trySpawn has told the player why.
        if (VulcanSpawner.trySpawn(level, Vec3.atCenterOf(target),
                LDConfig.WAND_IGNORES.get() || LDConfig.DISASTER.get(),
                LDConfig.WAND_IGNORES_BE.get(), player, "wand")) {
            player.setData(ModAttachments.WAND_COOLDOWN, now + LDConfig.WAND_COOLDOWN.get());
            WandAggro.apply(level, player);
        }
    }
}

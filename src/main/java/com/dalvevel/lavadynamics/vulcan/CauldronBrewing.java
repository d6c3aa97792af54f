package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The Vulcanization Cauldron: 9 long Fire Resistance potions and 9 Harming II potions poured in
 * by right-click, an Eye of Ender dropped in, then a blaze rod stirs out one Orb of Vulcanization
 * while a lit campfire burns under the cauldron. Progress lives in {@link CauldronBrewData}.
 */
public final class CauldronBrewing {
    /** Potions of each kind a brew takes; {@link CauldronBrewData.Brew#complete()} asks the same. */
    static final int POTIONS = 9;

    private CauldronBrewing() {}

    public static boolean hasLitCampfireUnder(Level level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.getBlock() instanceof CampfireBlock && below.getValue(CampfireBlock.LIT);
    }

    /** Runs on the client too (Jade), so it only builds text. */
    public static Component statusLine(int fire, int harm, int eyes, boolean campfire) {
        return Component.translatable("lavadynamics.cauldron.status", fire, POTIONS, harm, POTIONS, eyes, 1,
                Component.translatable(campfire ? "lavadynamics.cauldron.campfire_lit"
                        : "lavadynamics.cauldron.campfire_unlit"));
    }

    public static void onRightClick(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getLevel() instanceof ServerLevel level) || !LDConfig.VULCANIZATION.get()) return;
        BlockPos pos = e.getPos();
        if (!(level.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock)) return;
        Player player = e.getEntity();
        ItemStack stack = e.getItemStack();
        CauldronBrewData data = CauldronBrewData.get(level);
        boolean fire = isPotion(stack, Potions.LONG_FIRE_RESISTANCE);
        if (stack.is(Items.BLAZE_ROD)) {
            CauldronBrewData.Brew brew = data.of(pos);
            // The rod is a station: it stirs out the orb and is kept.
            if (brew != null && brew.complete() && hasLitCampfireUnder(level, pos)) {
                data.remove(pos);
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                        new ItemStack(ModItems.ORB.get())));
            }
        } else if (fire || isPotion(stack, Potions.STRONG_HARMING)) {
            CauldronBrewData.Brew brew = data.getOrCreate(pos);
            // A potion past the ninth of its kind is not taken.
            if ((fire ? brew.fire : brew.harm) < POTIONS) {
                if (fire) brew.fire++;
                else brew.harm++;
                data.setDirty();
                if (!player.hasInfiniteMaterials()) {
                    stack.shrink(1);
                    ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
                    if (!player.addItem(bottle)) {
                        level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), bottle));
                    }
                }
            }
        } else {
            return;
        }
        showStatus(level, pos, player);
        // Used up here, so the wand handler after this one skips the click.
        e.setCanceled(true);
    }

    /** An Eye of Ender dropped into a cauldron whose potions are all in completes the brew. */
    public static void onItemTick(EntityTickEvent.Pre e) {
        if (!(e.getEntity() instanceof ItemEntity item) || !(item.level() instanceof ServerLevel level)) return;
        if (!item.getItem().is(Items.ENDER_EYE) || !LDConfig.VULCANIZATION.get()) return;
        BlockPos pos = item.blockPosition();
        if (!(level.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock)) return;
        CauldronBrewData data = CauldronBrewData.get(level);
        CauldronBrewData.Brew brew = data.of(pos);
        if (brew == null || brew.fire < POTIONS || brew.harm < POTIONS || brew.eyes >= 1) return;
        brew.eyes = 1;
        data.setDirty();
        ItemStack rest = item.getItem().copy();
        rest.shrink(1);
        if (rest.isEmpty()) item.discard();
        else item.setItem(rest);
    }

    /** Once a second, brews whose cauldron is gone are dropped. */
    public static void onLevelTick(LevelTickEvent.Post e) {
        if (!(e.getLevel() instanceof ServerLevel level) || level.getGameTime() % 20 != 0
                || !LDConfig.VULCANIZATION.get()) return;
        CauldronBrewData data = CauldronBrewData.get(level);
        // A copy, since remove changes the map; brews in unloaded chunks are kept.
        for (BlockPos pos : List.copyOf(data.brews.keySet())) {
            if (level.isLoaded(pos) && !(level.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock)) {
                data.remove(pos);
            }
        }
    }

    /** Once a second, a player looking at a cauldron with a brew sees its status. */
    public static void onPlayerTick(PlayerTickEvent.Post e) {
        Player player = e.getEntity();
        if (!(player.level() instanceof ServerLevel level) || level.getGameTime() % 20 != 0
                || !LDConfig.VULCANIZATION.get()) return;
        HitResult hit = player.pick(player.blockInteractionRange(), 1.0F, false);
        if (hit.getType() != HitResult.Type.BLOCK || !(hit instanceof BlockHitResult block)) return;
        BlockPos pos = block.getBlockPos();
        CauldronBrewData.Brew brew = CauldronBrewData.get(level).of(pos);
        if (brew != null && !brew.empty() && level.getBlockState(pos).getBlock() instanceof AbstractCauldronBlock) {
            showStatus(level, pos, player);
        }
    }

    private static boolean isPotion(ItemStack stack, Holder<Potion> potion) {
        return stack.is(Items.POTION)
                && stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(potion);
    }

    private static void showStatus(ServerLevel level, BlockPos pos, Player player) {
        CauldronBrewData.Brew brew = CauldronBrewData.get(level).of(pos);
        if (brew == null) brew = new CauldronBrewData.Brew();
        LavaDynamics.actionBar(player, statusLine(brew.fire, brew.harm, brew.eyes, hasLitCampfireUnder(level, pos)));
    }
}

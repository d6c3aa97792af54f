/*
 * Runs a per-player fire countdown while the player is in a configured nether dimension. The
 * countdown is kept in the NETHER_TIMER attachment, so it carries over between ticks. onPlayerTick
 * lowers it once per server tick and, at zero, asks canCatchFire whether to ignite the player.
 * onChangedDimension refills it to TIME_FOR_FIRE on every dimension change, so each arrival starts
 * a full countdown.
 */
package com.dalvevel.lavadynamics.nether;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * "Hard Nether": while in a nether dimension, a per-player timer counts down each tick.
 * When it reaches 0 the player catches fire, unless Fire Resistance or enough Fire Protection
 * on the armour prevents it, in which case the timer is pushed back up instead.
 */
public final class HarderNether {

    private HarderNether() {}

    public static void onPlayerTick(PlayerTickEvent.Post e) {
        if (!(e.getEntity() instanceof ServerPlayer player)) return;
        if (!LDConfig.SPEC.isLoaded() || !LDConfig.HARD_NETHER.get()) return;
        if (!Lists.netherDim(player.level())) return;

        int max = LDConfig.TIME_FOR_FIRE.get();
        int timer = player.getData(ModAttachments.NETHER_TIMER);
        // The clamp also covers a TIME_FOR_FIRE lowered below a saved timer: with max 100 and a
        // stored 300, the countdown restarts at 100.
        if (timer < 0 || timer > max) timer = max; // reset out-of-range values

        // An unprotected player is set alight again on every tick while the timer sits at 0. A
        // protected player gets +2 instead, so the cycle 0→2→1→0 re-checks the effect and armour
        // every third tick.
        if (timer <= 0) {
            if (canCatchFire(player)) {
                player.igniteForSeconds(1);
            } else {
                timer = Math.min(max, timer + 2);
            }
        } else {
            timer--;
        }
        player.setData(ModAttachments.NETHER_TIMER, timer);
    }

    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer player) || !LDConfig.SPEC.isLoaded()) return;
        player.setData(ModAttachments.NETHER_TIMER, LDConfig.TIME_FOR_FIRE.get());
    }

    private static boolean canCatchFire(ServerPlayer player) {
        if (player.hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        Holder.Reference<Enchantment> fireProt = player.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.FIRE_PROTECTION);
        int total = 0;
        for (EquipmentSlot slot : new EquipmentSlot[] {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
            total += player.getItemBySlot(slot).getEnchantmentLevel(fireProt);
        }
        // Levels add up across the four armour pieces: with a requirement of 8, four Fire
        // Protection II pieces (total 8) prevent ignition, while a total of 7 still burns.
        return total < LDConfig.FIRE_PROT_REQUIRE.get();
    }
}

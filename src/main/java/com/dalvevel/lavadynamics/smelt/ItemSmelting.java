/*
 * Smelts dropped items that sit in lava and protects the product for a while. onEntityTick swaps
 * each item stack for its smelting result, and spills any overflow into extra item entities. All
 * of these entities get the same SMELT_GUARD expiry tick. While that tick has not passed,
 * onEntityTick puts out their fire and skips re-smelting them, and onInvulnerabilityCheck cancels
 * fire damage.
 */
package com.dalvevel.lavadynamics.smelt;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Item smelting: dropped items sitting in lava get smelted in place. A fireproof guard
 * protects the fresh product for a configured number of ticks so it doesn't instantly
 * melt again or burn up in the lava.
 */
public final class ItemSmelting {

    private ItemSmelting() {}

    public static void onEntityTick(EntityTickEvent.Pre e) {
        if (!(e.getEntity() instanceof ItemEntity item)) return;
        if (!(item.level() instanceof ServerLevel level)) return;
        if (!LDConfig.SPEC.isLoaded() || !LDConfig.ITEM_SMELTING.get()) return;
        if (!item.isInLava()) return;

        long now = level.getGameTime();
        // The guard is checked before the dimension, so guarded items keep their fire cleared even
        // where smelting is disabled.
        if (item.getData(ModAttachments.SMELT_GUARD) >= now) {
            item.clearFire();
            return;
        }
        if (!Lists.smeltDim(level)) return;

        ItemStack stack = item.getItem();
        ItemStack result = Smelting.result(level, stack);
        if (result.isEmpty()) return;

        // The output scales with the whole input stack: 40 items smelting to 2 each give 80, which
        // becomes one stack of 64 plus an extra entity of 16.
        int total = result.getCount() * stack.getCount();
        int max = result.getMaxStackSize();
        long guard = now + LDConfig.FIREPROOF_TICKS.get();

        // The existing entity is reused for the first stack, so only the remainder needs new
        // entities.
        ItemStack first = result.copyWithCount(Math.min(max, total));
        total -= first.getCount();
        item.setItem(first);
        item.setData(ModAttachments.SMELT_GUARD, guard);
        item.clearFire();
        // Items are launched upward at 0.45 with a horizontal drift of up to ±0.1 on each axis.
        item.setDeltaMovement((level.getRandom().nextDouble() - 0.5) * 0.2, 0.45,
                (level.getRandom().nextDouble() - 0.5) * 0.2);

        // Remainder beyond one stack gets spilled into additional entities.
        while (total > 0) {
            ItemStack extra = result.copyWithCount(Math.min(max, total));
            total -= extra.getCount();
            ItemEntity more = new ItemEntity(level, item.getX(), item.getY(), item.getZ(), extra,
                    (level.getRandom().nextDouble() - 0.5) * 0.2, 0.45,
                    (level.getRandom().nextDouble() - 0.5) * 0.2);
            // Spilled stacks get the same guard tick as the original, so none of them re-melts
            // while still in the lava.
            more.setData(ModAttachments.SMELT_GUARD, guard);
            level.addFreshEntity(more);
        }

        level.playSound(null, item.getX(), item.getY(), item.getZ(), SoundEvents.LAVA_POP,
                SoundSource.BLOCKS, 0.6F, 1.2F);
        level.sendParticles(ParticleTypes.FLAME, item.getX(), item.getY() + 0.3, item.getZ(),
                6, 0.15, 0.15, 0.15, 0.01);
    }

    /** Items whose smelt guard is still active are immune to fire damage. */
    public static void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent e) {
        if (!(e.getEntity() instanceof ItemEntity item) || !(item.level() instanceof ServerLevel level)) return;
        // The guard tick is inclusive: a guard set to 1040 still blocks fire damage during tick
        // 1040.
        if (e.getSource().is(DamageTypeTags.IS_FIRE)
                && item.getData(ModAttachments.SMELT_GUARD) >= level.getGameTime()) {
            e.setInvulnerable(true);
        }
    }
}

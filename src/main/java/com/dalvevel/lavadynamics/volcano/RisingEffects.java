package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.config.LDConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

/**
 * Rising-phase particles, booms and smoke puffs, throttled in two ways.
 *
 * <ul>
 *   <li>{@link #room}/{@link #spend} — shared per-tick particle budget. Effects over budget
 *       are skipped, never deferred.</li>
 *   <li>Boom cadence — every Nth rising block.</li>
 * </ul>
 */
public final class RisingEffects {
    private RisingEffects() {}

    private static int usedThisTick;

    /** Resets the per-tick budget. */
    public static void beginTick() {
        usedThisTick = 0;
    }

    /** True if another effect send fits the per-tick budget. */
    public static boolean room() {
        // The floor of 1 means a config value of zero or less still allows one send per tick. The
        // budget counts sends, not particles.
        return usedThisTick < Math.max(1, LDConfig.RISING_EFFECTS_PER_TICK.get());
    }

    /** Spend one unit of the per-tick particle budget. */
    public static void spend() {
        usedThisTick++;
    }

    /** One rising block. {@code oldHead} is the head before this pulse advanced it. */
    public static void onRise(ServerLevel level, Volcano v, int oldHead) {
        if (!LDConfig.RISING_EFFECTS.get() || v.waiting) return;
        // The first rise seeds the boom mark from the head before this pulse, so the first boom
        // needs `every` blocks of rise instead of firing at once. lastBoomY is transient, so this
        // also happens after a reload.
        if (v.lastBoomY == Integer.MIN_VALUE) v.lastBoomY = oldHead;

        // Small per-block effect, only while under budget; skipped otherwise.
        if (room()) {
            // One unit of budget covers both particle sends below.
            spend();
            level.sendParticles(ParticleTypes.LARGE_SMOKE,
                    v.x + 0.5, v.headY + 1.0, v.z + 0.5,
                    3, 0.25, 0.2, 0.25, 0.01);
            level.sendParticles(ParticleTypes.LAVA,
                    v.x + 0.5, v.headY + 0.6, v.z + 0.5,
                    2, 0.15, 0.1, 0.15, 0.02);
        }

        // Booms are spaced by distance risen (every N blocks), not by elapsed ticks.
        int every = Math.max(1, LDConfig.RISING_BOOM_EVERY.get());
        if (v.headY - v.lastBoomY < every) return;

        // The mark advances even when the budget is full, so an over-budget boom is dropped, not
        // retried on the next block.
        v.lastBoomY = v.headY;
        if (!room()) return;
        spend();

        // Lower = deeper = quieter and lower-pitched.
        float depth = Mth.clamp((v.baseY - v.headY) / 40.0F, 0.0F, 1.0F);
        // For example, a head 20 below baseY gives depth 0.5, volume 1.375 and pitch 0.65. At or
        // above baseY it is 2.4/0.95, and 40 or more below it is 0.35/0.35.
        float volume = Mth.lerp(depth, 2.4F, 0.35F);
        float pitch = Mth.lerp(depth, 0.95F, 0.35F);

        level.sendParticles(ParticleTypes.EXPLOSION,
                v.x + 0.5, v.headY + 1.0, v.z + 0.5,
                1, 0.0, 0.0, 0.0, 0.0);

        // A null player means no listener is excluded.
        level.playSound(null,
                v.x + 0.5, v.headY + 1.0, v.z + 0.5,
                SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS,
                volume, pitch);
    }

    /** Smoke puff at a spot, within the per-tick budget. */
    public static void puff(ServerLevel level, double x, double y, double z) {
        if (!room()) return;
        spend();
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                x, y, z, 4, 0.4, 0.3, 0.4, 0.01);
        level.sendParticles(ParticleTypes.LARGE_SMOKE,
                x, y, z, 2, 0.3, 0.2, 0.3, 0.01);
    }
}

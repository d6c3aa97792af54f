/*
 * Turns blocks next to lava into their smelting results, in two stages. First, neighbour-change
 * events place candidate positions in a per-dimension queue ordered by due game tick. Each level
 * tick then pops the entries that are due and passes them to trySmelt. trySmelt re-checks the
 * block before replacing it with the smelted block, or removing it and dropping the smelted item.
 * Dropped items carry a SMELT_GUARD expiry tick, which ItemSmelting reads.
 */
package com.dalvevel.lavadynamics.smelt;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Block smelting: blocks touching lava get smelted. Neighbour-change notifications are
 * queued per dimension with a random delay and processed with a per-tick budget of blocks.
 */
public final class BlockSmelting {

    private BlockSmelting() {}

    /**
     * Caps the set of queued positions per dimension; while it is full, new candidates are dropped
     * rather than queued.
     */
    private static final int MAX_QUEUE = 8192;

    private record Pending(long pos, long due) {}

    /**
     * The heap orders entries by due tick, and the set holds the packed positions currently in the
     * heap, so a position is queued at most once at a time.
     */
    private static final class Queue {
        final PriorityQueue<Pending> queue = new PriorityQueue<>((a, b) -> Long.compare(a.due, b.due));
        final LongOpenHashSet queued = new LongOpenHashSet();
    }

    private static final Map<ResourceKey<Level>, Queue> QUEUES = new HashMap<>();

    /**
     * Empties the cached recipe results that trySmelt looks up.
     */
    public static void clearCache() {
        Smelting.clear();
    }

    public static void onLevelUnload(LevelEvent.Unload e) {
        // Drops any pending entries for an unloaded dimension.
        if (e.getLevel() instanceof ServerLevel level) QUEUES.remove(level.dimension());
    }

    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        if (!LDConfig.SPEC.isLoaded() || !LDConfig.BLOCK_SMELTING.get()) return;
        if (!Lists.smeltDim(level)) return;

        BlockPos pos = e.getPos();
        BlockState state = e.getState();
        if (state.getFluidState().is(FluidTags.LAVA)) {
            // Lava flowed here: every neighbour becomes a smelting candidate.
            for (Direction d : Direction.values()) enqueue(level, pos.relative(d));
        } else if (!state.isAir()) {
            // A block changed next to standing lava: only this one needs checking.
            for (Direction d : Direction.values()) {
                if (level.getFluidState(pos.relative(d)).is(FluidTags.LAVA)) {
                    enqueue(level, pos);
                    return;
                }
            }
        }
    }

    private static void enqueue(ServerLevel level, BlockPos pos) {
        Queue q = QUEUES.computeIfAbsent(level.dimension(), k -> new Queue());
        long key = pos.asLong();
        // Deduplication happens here: add returns false for a position that is already pending.
        if (q.queued.size() >= MAX_QUEUE || !q.queued.add(key)) return;
        int delay = LDConfig.SMELT_DELAY.get();
        // The due tick falls between delay and 2×delay ticks from now: with delay 20 at tick 1000,
        // due is 1020–1040. The delay > 0 guard keeps nextInt from getting a bound of zero or
        // below.
        long due = level.getGameTime() + delay + (delay > 0 ? level.getRandom().nextInt(delay + 1) : 0);
        q.queue.add(new Pending(key, due));
    }

    public static void onLevelTick(LevelTickEvent.Post e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        Queue q = QUEUES.get(level.dimension());
        if (q == null || q.queue.isEmpty()) return;

        long now = level.getGameTime();
        int budget = LDConfig.SMELT_PER_TICK.get();
        // Only successful smelts use up budget. Stale or rejected entries are still polled, so one
        // tick may drain many of them.
        while (budget > 0 && !q.queue.isEmpty() && q.queue.peek().due <= now) {
            Pending p = q.queue.poll();
            // Clearing the key on poll lets the same position be queued again later, for example
            // after its smelted product changes.
            q.queued.remove(p.pos);
            // BLOCK_SMELTING is checked per entry, so turning it off drains the queue without
            // smelting anything.
            if (LDConfig.BLOCK_SMELTING.get() && trySmelt(level, BlockPos.of(p.pos))) budget--;
        }
    }

    private static boolean trySmelt(ServerLevel level, BlockPos pos) {
        // Skips positions in unloaded chunks instead of loading them.
        if (!level.isLoaded(pos)) return false;
        BlockState state = level.getBlockState(pos);
        // Blocks holding a fluid or a block entity are never smelted, so waterlogged blocks and
        // containers stay intact.
        if (state.isAir() || !state.getFluidState().isEmpty() || state.hasBlockEntity()) return false;
        if (state.getDestroySpeed(level, pos) < 0) return false; // unbreakable (bedrock, barriers)
        if (!LDConfig.PARTIAL_BLOCK.get() && !state.isCollisionShapeFullBlock(level, pos)) return false;
        if (Lists.smeltBlocked(state)) return false;

        // Must actually be touching lava (this notification may be stale).
        Direction lavaSide = null;
        for (Direction d : Direction.values()) {
            if (level.getFluidState(pos.relative(d)).is(FluidTags.LAVA)) {
                lavaSide = d;
                break;
            }
        }
        if (lavaSide == null) return false;

        // A block with no item form yields an empty stack here and is skipped.
        ItemStack input = new ItemStack(state.getBlock().asItem());
        if (input.isEmpty()) return false;
        ItemStack out = Smelting.result(level, input);
        if (out.isEmpty()) return false;

        if (out.getItem() instanceof BlockItem bi && bi.getBlock() != Blocks.AIR) {
            Block block = bi.getBlock();
            // A block that smelts into itself is rejected, so it neither loops forever nor counts
            // against the budget.
            if (block == state.getBlock()) return false;
            level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        } else {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            // The drop is ejected away from the lava.
            Direction away = lavaSide.getOpposite();
            // Only the horizontal components of the away direction are used: lava on the west
            // sends the item east at 0.2, while lava below or above gives a straight upward pop of
            // 0.3.
            ItemEntity item = new ItemEntity(level,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    out,
                    away.getStepX() * 0.2, 0.3, away.getStepZ() * 0.2);
            // Until this tick, ItemSmelting neither re-smelts the drop nor lets fire damage it.
            item.setData(ModAttachments.SMELT_GUARD, level.getGameTime() + LDConfig.FIREPROOF_TICKS.get());
            item.setDefaultPickUpDelay();
            level.addFreshEntity(item);
        }

        // The pitch is 2.6 plus a random spread below ±0.8, so it lies roughly between 1.8 and
        // 3.4.
        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.5F,
                2.6F + (level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.8F);
        level.sendParticles(ParticleTypes.LARGE_SMOKE,
                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                4, 0.3, 0.2, 0.3, 0.0);
        return true;
    }
}

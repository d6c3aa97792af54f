package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * World-persistent queue of flowing-lava cells, each with the stone it cools to and a
 * due time. Saved with the level, so pending cooling survives restarts.
 */
public final class LavaCooling extends SavedData {

    /**
     * pos is the cell to harden, result the block it becomes, due the game time it may cool,
     * origin where its flow started.
     */
    public record Entry(BlockPos pos, BlockState result, long due, BlockPos origin) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockPos.CODEC.fieldOf("pos").forGetter(Entry::pos),
                BlockState.CODEC.fieldOf("result").forGetter(Entry::result),
                Codec.LONG.fieldOf("due").forGetter(Entry::due),
                BlockPos.CODEC.fieldOf("origin").forGetter(Entry::origin)
        ).apply(i, Entry::new));
    }

    /**
     * Changes only persist if setDirty is called afterwards.
     */
    public final List<Entry> queue = new ArrayList<>();

    public static final Codec<LavaCooling> CODEC = RecordCodecBuilder.create(i -> i.group(
            Entry.CODEC.listOf().optionalFieldOf("queue", List.of())
                    .forGetter(d -> d.queue)
    ).apply(i, list -> { LavaCooling d = new LavaCooling(); d.queue.addAll(list); return d; }));

    public static final SavedDataType<LavaCooling> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "lava_cooling"),
            LavaCooling::new, CODEC);

    public static LavaCooling get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /** True if any queued cell lies within r blocks (on x and z) of the given column. */
    public static boolean pendingNear(ServerLevel level, int x, int z, int r) {
        for (Entry e : get(level).queue) {
            if (Math.abs(e.pos().getX() - x) <= r && Math.abs(e.pos().getZ() - z) <= r) return true;
        }
        return false;
    }

    /**
     * Whether builds should stand as lava rather than stone: fixed by the solid/molten
     * style, or in auto mode decided from the server's average tick time.
     */
    public static boolean molten(ServerLevel level) {
        if (!LDConfig.SPEC.isLoaded()) return false; // config not loaded yet; play safe
        return switch (LDConfig.BUILD_STYLE.get()) {
            case solid -> false;
            case molten -> true;
            case auto -> {
                // Stays molten while the average tick is within the threshold in milliseconds. For
                // example, a 30 ms average against 40 gives molten.
                double ms = level.getServer().getAverageTickTimeNanos() / 1_000_000.0;
                yield ms <= LDConfig.AUTO_TPS_THRESHOLD.get();
            }
        };
    }

    /** Queue a lava flow; its cells harden over the following ticks. */
    public static void enqueue(ServerLevel level, BlockPos pos, BlockState result,
                               BlockPos origin, long due) {
        LavaCooling data = get(level);
        data.queue.add(new Entry(pos.immutable(), result, due, origin.immutable()));
        data.setDirty();
    }

    public static void tick(ServerLevel level) {
        // Runs every server tick: bail before touching config if it isn't loaded yet.
        if (!LDConfig.SPEC.isLoaded()) return;
        LavaCooling data = get(level);
        if (data.queue.isEmpty()) return;

        // cap counts cooled cells but is checked only between entries, so one run of up to 384
        // cells can overshoot it.
        int cap = Math.max(1, LDConfig.COOL_PER_TICK.get());
        int flow = Math.max(1, LDConfig.LAVA_FLOW_DISTANCE.get());
        long now = level.getGameTime();
        int done = 0;

        Iterator<Entry> it = data.queue.iterator();
        while (it.hasNext() && done < cap) {
            Entry e = it.next();
            // Entries that are not due are skipped in place and the scan goes on.
            if (e.due() > now) continue;
            // Only work on entries whose chunk is loaded.
            if (level.getChunkSource().getChunkNow(e.pos().getX() >> 4, e.pos().getZ() >> 4) == null) continue;

            // Other entries' cells act as walls, so this run stops at their cells.
            Set<BlockPos> others = otherCells(data, e.pos());
            List<BlockPos> cluster = gatherFlowed(level, e.origin(), e.pos(), flow, others);
            // Removed even when its cluster is empty, which drops entries whose lava is already
            // gone.
            it.remove();
            for (BlockPos p : cluster) {
                // Only the entry's own cell takes its stored result. The rest of the run gets the
                // per-position stone.
                if (coolOne(level, p, p.equals(e.pos()) ? e.result() : runStone(p))) done++;
            }
            data.setDirty(); // shrink the durable queue as the freezer works
        }

        // Cooling one run may have hardened other entries' cells too; drop those.
        if (done > 0) pruneCooled(level, data);
    }

    /** Drop every queued entry whose own cell is no longer lava (loaded chunks only). */
    private static void pruneCooled(ServerLevel level, LavaCooling data) {
        data.queue.removeIf(e -> {
            // Entries in unloaded chunks are kept.
            if (level.getChunkSource().getChunkNow(e.pos().getX() >> 4, e.pos().getZ() >> 4) == null) {
                return false;
            }
            return !isLava(level.getBlockState(e.pos()));
        });
        data.setDirty();
    }

    /** Run finalizeLoaded on every level of the server. */
    public static void finalizeAll(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) finalizeLoaded(level);
    }

    /**
     * Cool every queued run in loaded chunks right now, ignoring due times. Entries in
     * unloaded chunks stay queued.
     */
    public static void finalizeLoaded(ServerLevel level) {
        LavaCooling data = get(level);
        if (data.queue.isEmpty()) return;
        Iterator<Entry> it = data.queue.iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            if (level.getChunkSource().getChunkNow(e.pos().getX() >> 4, e.pos().getZ() >> 4) == null) continue;
            List<BlockPos> cluster = gatherFlowed(level, e.origin(), e.pos(),
                    Math.max(1, LDConfig.SPEC.isLoaded() ? LDConfig.LAVA_FLOW_DISTANCE.get() : 12),
                    otherCells(data, e.pos()));
            for (BlockPos p : cluster) {
                coolOne(level, p, p.equals(e.pos()) ? e.result() : runStone(p));
            }
            it.remove();
        }
        // Whatever is left waits for its chunk, but becomes due immediately.
        if (!data.queue.isEmpty()) {
            List<Entry> flushed = new ArrayList<>(data.queue.size());
            for (Entry e : data.queue) {
                // Entries are immutable records, so they are rebuilt with due 0.
                flushed.add(new Entry(e.pos(), e.result(), 0L, e.origin()));
            }
            data.queue.clear();
            data.queue.addAll(flushed);
        }
        data.setDirty();
    }

    /**
     * Built per entry from the whole queue, so each cooled entry costs a full pass over it.
     */
    private static Set<BlockPos> otherCells(LavaCooling data, BlockPos skip) {
        Set<BlockPos> out = new HashSet<>();
        for (Entry e : data.queue) if (!e.pos().equals(skip)) out.add(e.pos());
        return out;
    }

    /**
     * Flowing (non-source) lava connected to the entry, walked breadth-first from its
     * position (or its origin if the position is no longer lava), kept within maxDist of
     * either endpoint and capped at 384 cells. Other entries' positions end the walk.
     */
    private static List<BlockPos> gatherFlowed(ServerLevel level, BlockPos origin, BlockPos start,
                                               int maxDist, Set<BlockPos> otherCells) {
        List<BlockPos> out = new ArrayList<>();
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        BlockPos seed = start;
        // Falls back to origin once the entry's own cell has hardened.
        if (!isLava(level.getBlockState(start))) seed = origin;
        if (!isLava(level.getBlockState(seed))) return out; // already cooled: prune cheaply
        q.add(seed); seen.add(seed);
        while (!q.isEmpty() && out.size() < 384) {
            BlockPos p = q.removeFirst();
            // Distance is measured from both endpoints.
            if (chebyshev(p, origin) > maxDist && chebyshev(p, start) > maxDist) continue;
            // Never load chunks.
            if (level.getChunkSource().getChunkNow(p.getX() >> 4, p.getZ() >> 4) == null) continue;
            // Neighbours are queued only from accepted cells, so sources and non-lava cells end a
            // branch of the walk.
            if (!isLava(level.getBlockState(p)) || level.getFluidState(p).isSource()) continue;
            if (Eruptions.retainVentLava(level, p)) continue;
            // The start and origin belong to this entry; other entries' cells are theirs.
            if (otherCells.contains(p)) {
                if (!p.equals(start) && !p.equals(origin)) continue;
            }
            out.add(p);
            // All six directions, so the walk follows lava up and down as well.
            for (Direction d : Direction.values()) {
                BlockPos n = p.relative(d);
                if (seen.add(n)) q.add(n);
            }
        }
        return out;
    }

    private static int chebyshev(BlockPos a, BlockPos b) {
        return Math.max(Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY())),
                Math.abs(a.getZ() - b.getZ()));
    }

    private static boolean isLava(BlockState s) {
        return s.is(Blocks.LAVA)
                || s.getFluidState().is(Fluids.LAVA)
                || s.getFluidState().is(Fluids.FLOWING_LAVA);
    }

    /**
     * Seeded by position, so the same cell always yields the same stone.
     */
    private static BlockState runStone(BlockPos p) {
        return (RandomSource.create(p.asLong()).nextBoolean()
                ? Blocks.BASALT
                : Blocks.BLACKSTONE).defaultBlockState();
    }

    /** Returns true if this call did work (counts against the budget). */
    private static boolean coolOne(ServerLevel level, BlockPos p, BlockState result) {
        if (level.getChunkSource().getChunkNow(p.getX() >> 4, p.getZ() >> 4) == null) return false;
        if (!isLava(level.getBlockState(p))) return false;
        if (level.getFluidState(p).isSource()) return false; // sources are not hardened here
        // Vent lava stays molten.
        if (Eruptions.retainVentLava(level, p)) return false;
        // A null or air result falls back to basalt.
        BlockState set = result != null ? result
                : Blocks.BASALT.defaultBlockState();
        if (set.isAir()) set = Blocks.BASALT.defaultBlockState();
        level.setBlock(p, set, Block.UPDATE_ALL);
        return true;
    }
}

package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/** Tallies ores the eruption digs up and doles them back out during the ore pass. */
public final class OreCarry {

    /** One ore tally entry; a record so the codec round-trips it. */
    public record Count(Identifier id, int count) {
        /**
         * The field names "id" and "count" are the saved form, so renaming them stops existing
         * saved tallies from loading.
         */
        public static final Codec<Count> CODEC = RecordCodecBuilder.create(i -> i.group(
                Identifier.CODEC.fieldOf("id").forGetter(Count::id),
                Codec.INT.fieldOf("count").forGetter(Count::count)).apply(i, Count::new));
    }

    private OreCarry() {}

    /** True when the state is an ore: in the ores tag or matched by a generic name. */
    public static boolean isOre(final BlockState state) {
        if (state.isAir()) return false;
        if (state.is(Tags.BlockItems.ORES.block())) return true;
        final Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (id == null) return false;
        final String p = id.getPath();
        // The name checks catch ore blocks missing from the ores tag, including any path with
        // "ore_" anywhere in it.
        return p.endsWith("_ore") || p.equals("ancient_debris") || p.contains("ore_");
    }

    /** Counts an ore block the eruption dug up; non-ores are ignored. */
    public static void tally(final Volcano v, final BlockState state) {
        if (!enabled() || !isOre(state)) return;
        final Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Ids that resolve to air are never tallied, so a later take cannot land on a placeholder.
        if (id == null || BuiltInRegistries.BLOCK.getValue(id) == Blocks.AIR) return;
        // The list keeps one entry per id; a repeat ore bumps its count instead of adding a row.
        for (int i = 0; i < v.oreFound.size(); i++) {
            final Count c = v.oreFound.get(i);
            if (c.id().equals(id)) { v.oreFound.set(i, new Count(id, c.count() + 1)); return; }
        }
        v.oreFound.add(new Count(id, 1));
    }

    /**
     * Takes one carried ore. Each tallied type earns floor(found x {@link LDConfig#ORE_CARRY_MULT})
     * total placements; the pick is weighted by what is left. Returns null once the budget is spent.
     */
    public static BlockState tryTake(final Volcano v, final RandomSource rng) {
        if (!enabled() || v.oreFound.isEmpty()) return null;
        // A negative multiplier is treated as zero, which makes every budget zero.
        final double mult = Math.max(0, LDConfig.ORE_CARRY_MULT.get());
        int total = 0;
        final int[] remain = new int[v.oreFound.size()];
        for (int i = 0; i < v.oreFound.size(); i++) {
            // Example: 34 found at a multiplier of 0.5 gives floor(17.0) = 17 placements.
            final int allowed = (int) Math.floor(v.oreFound.get(i).count() * mult);
            // Clamped so a type already placed past its allowance adds nothing, for instance after
            // the multiplier is lowered.
            remain[i] = Math.max(0, allowed - used(v, v.oreFound.get(i).id()));
            total += remain[i];
        }
        if (total <= 0) return null;
        // Weighted pick: with remain {3, 1} and total 4, picks 0 to 2 choose the first type and 3
        // chooses the second.
        int pick = rng.nextInt(total);
        for (int i = 0; i < remain.length; i++) {
            pick -= remain[i];
            if (pick < 0) {
                final Identifier id = v.oreFound.get(i).id();
                // The use is recorded before the block lookup, so a take that returns null still
                // spends one placement.
                addUsed(v, id);
                final Block b = BuiltInRegistries.BLOCK.getValue(id);
                return b == null || b == Blocks.AIR ? null : b.defaultBlockState();
            }
        }
        return null;
    }

    /** Remaining carried-ore placements across all types, for pass sizing. */
    public static int remaining(final Volcano v) {
        if (!enabled() || v.oreFound.isEmpty()) return 0;
        final double mult = Math.max(0, LDConfig.ORE_CARRY_MULT.get());
        int total = 0;
        // Same allowance formula as tryTake; the two must stay in step or pass sizing drifts from
        // what can be taken.
        for (final Count c : v.oreFound) total += Math.max(0, (int) Math.floor(c.count() * mult) - used(v, c.id()));
        return total;
    }

    /** "copper_ore 34 found/17 placed, ..." for the completion log line. */
    public static String describe(final Volcano v) {
        final StringBuilder b = new StringBuilder();
        for (final Count c : v.oreFound) {
            if (b.length() > 0) b.append(", ");
            b.append(c.id().getPath()).append(' ').append(c.count()).append(" found/")
                    .append(used(v, c.id())).append(" placed");
        }
        return b.length() == 0 ? "none" : b.toString();
    }

    private static int used(final Volcano v, final Identifier id) {
        for (final Count c : v.orePlaced) if (c.id().equals(id)) return c.count();
        return 0;
    }

    private static void addUsed(final Volcano v, final Identifier id) {
        for (int i = 0; i < v.orePlaced.size(); i++) {
            final Count c = v.orePlaced.get(i);
            if (c.id().equals(id)) { v.orePlaced.set(i, new Count(id, c.count() + 1)); return; }
        }
        v.orePlaced.add(new Count(id, 1));
    }

    private static boolean enabled() {
        // Before the config spec loads, the feature reads as off and every method here does
        // nothing.
        return LDConfig.SPEC.isLoaded() && LDConfig.ORE_CARRY.get();
    }
}

/*
 * Keeps one list of live volcanoes and one of finished sites for a server level, and encodes both
 * with a codec so the level's data storage can save and reload them. get returns the level's
 * single instance, creating an empty one through TYPE when none is stored. running counts unpaused
 * volcanoes, and near and nearest scan both lists for the closest entry inside a distance limit.
 */
package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Persists every live volcano and finished site so they survive server restarts. */
public final class VolcanoSavedData extends SavedData {

    public final List<Volcano> active = new ArrayList<>();
    public final List<Finished> finished = new ArrayList<>();

    /**
     * A missing key decodes to an empty immutable List.of(), so the decoded contents are copied
     * into the mutable final lists rather than stored directly.
     */
    public static final Codec<VolcanoSavedData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Volcano.CODEC.listOf().optionalFieldOf("active", List.of()).forGetter(d -> d.active),
            Finished.CODEC.listOf().optionalFieldOf("finished", List.of()).forGetter(d -> d.finished)
    ).apply(i, (a, f) -> {
        VolcanoSavedData d = new VolcanoSavedData();
        d.active.addAll(a);
        d.finished.addAll(f);
        return d;
    }));

    public static final SavedDataType<VolcanoSavedData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "volcanoes"),
            VolcanoSavedData::new,
            CODEC);

    public static VolcanoSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /** Number of active, unpaused volcanoes. */
    public int running() {
        int n = 0;
        // Paused volcanoes (waiting) are left out of the count.
        for (Volcano v : active) if (!v.waiting) n++;
        return n;
    }

    public boolean near(int x, int z, int blocks) {
        return nearest(x, z, blocks) != null;
    }

    /** Nearest spacing-bearing active volcano or finished site within {@code blocks}, as a short description, else null. */
    public String nearest(int x, int z, int blocks) {
        // Squared distances are compared, in long so large coordinates cannot overflow; for
        // example, blocks=100 gives max=10000, and an entry 60,80 away gives d=10000, which the
        // strict check excludes.
        long max = (long) blocks * blocks;
        String best = null;
        long bestSq = Long.MAX_VALUE;
        for (Volcano v : active) {
            // Only active volcanoes that reserve spacing are considered; finished sites below
            // always count.
            if (!v.reservesSpacing()) continue;
            long d = sq((long) v.x - x) + sq((long) v.z - z);
            // Strict comparisons keep the earlier entry on ties, so an active volcano beats a
            // finished site at the same distance.
            if (d < max && d < bestSq) {
                bestSq = d;
                // Chunks are the rounded blocks divided by 16, so d=3600 gives 60 blocks, 3.75,
                // and 4 chunks.
                best = (v.waiting ? "paused " : "building ") + Style.byId(v.style).id()
                        + " at " + v.x + " " + v.z + " (" + Math.round(Math.sqrt(d) / 16) + " chunks away)";
            }
        }
        for (Finished f : finished) {
            long d = sq((long) f.x - x) + sq((long) f.z - z);
            if (d < max && d < bestSq) {
                bestSq = d;
                best = "finished volcano at " + f.x + " " + f.z + " (" + Math.round(Math.sqrt(d) / 16) + " chunks away)";
            }
        }
        return best;
    }

    private static long sq(long a) {
        return a * a;
    }
}

package com.dalvevel.lavadynamics.volcano;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Per-volcano job state. The {@link VolcanoShape} is derived from the persisted fields
 * ({@code seed}, {@code style}, position, {@code baseY}, {@code summitY}, radii and
 * {@code varianceQ}) and never stored.
 */
public final class Volcano {
    public int x;
    public int z;

    /**
     * Holds a Stage ordinal; read it through stage().
     */
    public int stage;
    public long seed;
    /** Stable {@link Style#code()}. */
    public int style;
    public int shaft;
    public int headY;
    public int baseY;
    /** Summit Y used by the shape. */
    public int summitY;
    public int topY;

    /** Footprint radius. */
    public int radius;
    /** Caldera radius. */
    public int calderaR;

    public int cursorY;
    public int cursorIdx;

    public long nextRise;

    /**
     * Decoded with an empty default.
     */
    public List<Integer> ground = new ArrayList<>();

    public int plumeR = 2;

    /**
     * Surface-irregularity amplitude ×100; {@code varianceQ / 100.0} is the fraction handed to
     * {@link VolcanoShape}. Decoded with a {@code 0} default.
     */
    public int varianceQ = 0;

    /** Ores found, counted per ore type. */
    public List<OreCarry.Count> oreFound = new ArrayList<>();
    /** Ores already placed, counted per ore type. */
    public List<OreCarry.Count> orePlaced = new ArrayList<>();
    /** MIN_VALUE = unknown. */
    public int solidTop = Integer.MIN_VALUE;

    public List<Integer> surface = new ArrayList<>();
    public int surfaceReach = 0;
    public boolean destructive = false;
    public int oreOwed = 0;
    /** MIN_VALUE = not started. */
    public int finishPool = Integer.MIN_VALUE;

    /**
     * These are not in CODEC and are 0 after every decode.
     */
    public transient int carriedSet;
    public transient int randomSet;

    /**
     * Persisted core fields. The remaining fields ride in the inner {@link Extras} codec, each
     * with a default so saves lacking them still decode.
     */
    private static final MapCodec<Volcano> BASE =
            RecordCodecBuilder.mapCodec(i -> i.group(
                    Codec.INT.fieldOf("x").forGetter(v -> v.x),
                    Codec.INT.fieldOf("z").forGetter(v -> v.z),
                    Codec.INT.fieldOf("stage").forGetter(v -> v.stage),
                    Codec.LONG.fieldOf("seed").forGetter(v -> v.seed),
                    Codec.INT.fieldOf("style").forGetter(v -> v.style),
                    Codec.INT.fieldOf("shaft").forGetter(v -> v.shaft),
                    Codec.INT.fieldOf("head").forGetter(v -> v.headY),
                    Codec.INT.fieldOf("base").forGetter(v -> v.baseY),
                    Codec.INT.fieldOf("summit").forGetter(v -> v.summitY),
                    Codec.INT.fieldOf("top").forGetter(v -> v.topY),
                    Codec.INT.fieldOf("radius").forGetter(v -> v.radius),
                    Codec.INT.fieldOf("caldera").forGetter(v -> v.calderaR),
                    Codec.INT.fieldOf("cursorY").forGetter(v -> v.cursorY),
                    Codec.INT.fieldOf("cursorIdx").forGetter(v -> v.cursorIdx),
                    Codec.LONG.fieldOf("nextRise").forGetter(v -> v.nextRise),
                    Codec.INT.listOf().optionalFieldOf("ground", List.of()).forGetter(v -> v.ground)
            ).apply(i, (x, z, stage, seed, style, shaft, head, base, summit, top, radius, caldera,
                        cy, ci, nr, ground) -> {
                // Fields of a new Volcano that BASE doesn't cover keep their initializer values
                // until the extras are applied in decode.
                Volcano v = new Volcano();
                v.x = x; v.z = z; v.stage = stage; v.seed = seed; v.style = style;
                v.shaft = shaft; v.headY = head; v.baseY = base; v.summitY = summit; v.topY = top;
                v.radius = radius; v.calderaR = caldera; v.cursorY = cy; v.cursorIdx = ci; v.nextRise = nr;
                // This copies into a mutable list, since the absent-field default List.of() can't
                // be modified.
                v.ground = new ArrayList<>(ground);
                return v;
            }));

    /** Full codec: the base fields plus the extras in one map. */
    public static final Codec<Volcano> CODEC =
            new MapCodec<Volcano>() {
        @Override
        public <T> RecordBuilder<T> encode(Volcano input,
                DynamicOps<T> ops,
                RecordBuilder<T> prefix) {
            Extras e = new Extras(input.plumeR, input.varianceQ, input.oreFound, input.orePlaced,
                    input.solidTop, input.surface, input.surfaceReach, input.destructive,
                    input.oreOwed, input.finishPool);
            // BASE writes first and the extras go into the same builder, giving one flat map. Key
            // names must not collide between the two codecs.
            return Extras.MAP.encode(e, ops, BASE.encode(input, ops, prefix));
        }

        @Override
        public <T> DataResult<Volcano> decode(
                DynamicOps<T> ops,
                MapLike<T> input) {
            // Both parts read the same input map. A BASE failure fails the whole decode, while
            // missing extras take their defaults.
            return BASE.decode(ops, input).flatMap(v -> Extras.MAP.decode(ops, input).map(e -> {
                v.plumeR = e.plumeR;
                v.varianceQ = e.varianceQ;
                // Copies are made so the volcano's lists are mutable and not shared with the
                // decoded record.
                v.oreFound = new ArrayList<>(e.oreFound);
                v.orePlaced = new ArrayList<>(e.orePlaced);
                v.solidTop = e.solidTop;
                v.surface = new ArrayList<>(e.surface);
                v.surfaceReach = e.surfaceReach;
                v.destructive = e.destructive;
                v.oreOwed = e.oreOwed;
                v.finishPool = e.finishPool;
                return v;
            }));
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            // Both key sets are listed so the combined codec reports every field.
            return Stream.concat(BASE.keys(ops), Extras.MAP.keys(ops));
        }
    }.codec();

    /** Extra persisted fields; every field has a default. */
    private record Extras(int plumeR, int varianceQ,
                          List<OreCarry.Count> oreFound,
                          List<OreCarry.Count> orePlaced,
                          int solidTop, List<Integer> surface, int surfaceReach,
                          boolean destructive, int oreOwed, int finishPool) {
        /**
         * BASE already has 16 fields, the most one RecordCodecBuilder group accepts. New persisted
         * fields belong here with a default.
         */
        static final MapCodec<Extras> MAP =
                RecordCodecBuilder.mapCodec(i -> i.group(
                        Codec.INT.optionalFieldOf("plumeR", 2).forGetter(Extras::plumeR),
                        Codec.INT.optionalFieldOf("varianceQ", 0).forGetter(Extras::varianceQ),
                        OreCarry.Count.CODEC.listOf().optionalFieldOf("oreFound", List.of()).forGetter(Extras::oreFound),
                        OreCarry.Count.CODEC.listOf().optionalFieldOf("orePlaced", List.of()).forGetter(Extras::orePlaced),
                        Codec.INT.optionalFieldOf("solidTop", Integer.MIN_VALUE).forGetter(Extras::solidTop),
                        Codec.INT.listOf().optionalFieldOf("surface", List.of()).forGetter(Extras::surface),
                        Codec.INT.optionalFieldOf("surfaceReach", 0).forGetter(Extras::surfaceReach),
                        Codec.BOOL.optionalFieldOf("destructive", false).forGetter(Extras::destructive),
                        Codec.INT.optionalFieldOf("oreOwed", 0).forGetter(Extras::oreOwed),
                        Codec.INT.optionalFieldOf("finishPool", Integer.MIN_VALUE).forGetter(Extras::finishPool)
                ).apply(i, Extras::new));
    }

    /** Derived shape, built lazily; never persisted. */
    private transient VolcanoShape shape;

    /** Transient, not persisted. */
    public transient boolean waiting;
    /**
     * Unlike Long.MIN_VALUE, subtracting this from a non-negative tick count cannot overflow.
     */
    public transient long lastPauseLog = Long.MIN_VALUE / 2;
    /** Y of the last rising boom; MIN_VALUE = none yet. */
    public transient int lastBoomY = Integer.MIN_VALUE;

    /** Derived shape, built on first use from the persisted fields. */
    public VolcanoShape shape() {
        // Built once and cached. Later changes to seed, style, position, radii or varianceQ don't
        // rebuild it. varianceQ 35 is passed as 0.35.
        if (shape == null) shape = new VolcanoShape(seed, Style.byId(style), x, z,
                baseY, summitY, radius, calderaR, varianceQ / 100.0);
        return shape;
    }

    /**
     * Out-of-range stored values read as POOLING.
     */
    public Stage stage() { return Stage.byId(stage); }

    /** False only for a waiting volcano still in the RISING stage. */
    public boolean reservesSpacing() { return !waiting || stage() != Stage.RISING; }
}

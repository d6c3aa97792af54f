/*
 * Holds a finished volcano's column, summit height, caldera radius and pool level, plus a
 * changeable next-effect time, and a codec that saves and loads all six.
 */
package com.dalvevel.lavadynamics.volcano;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Finished {
    public final int x, z;
    public final int summitY;
    public final int calderaR;
    public final int poolY;
    /**
     * The only non-final field, so it can be updated in place.
     */
    public long nextEffect;

    public Finished(int x, int z, int summitY, int calderaR, int poolY, long nextEffect) {
        this.x = x; this.z = z; this.summitY = summitY; this.calderaR = calderaR;
        this.poolY = poolY; this.nextEffect = nextEffect;
    }

    /**
     * The group order must match the constructor's parameters, because apply passes the decoded
     * values to Finished::new by position.
     */
    public static final Codec<Finished> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("x").forGetter(f -> f.x),
            Codec.INT.fieldOf("z").forGetter(f -> f.z),
            Codec.INT.fieldOf("summit").forGetter(f -> f.summitY),
            Codec.INT.fieldOf("caldera").forGetter(f -> f.calderaR),
            Codec.INT.fieldOf("pool").forGetter(f -> f.poolY),
            Codec.LONG.fieldOf("nextEffect").forGetter(f -> f.nextEffect)
    ).apply(i, Finished::new));
}

// Stand-in for the host's net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

/** The host's random interface; create(seed) is backed by java.util.Random, so a seed repeats its sequence. */
public interface RandomSource {
    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override public int nextInt() { return r.nextInt(); }
            @Override public int nextInt(int bound) { return r.nextInt(bound); }
            @Override public long nextLong() { return r.nextLong(); }
            @Override public boolean nextBoolean() { return r.nextBoolean(); }
            @Override public float nextFloat() { return r.nextFloat(); }
            @Override public double nextDouble() { return r.nextDouble(); }
            @Override public double nextGaussian() { return r.nextGaussian(); }
            @Override public void setSeed(long s) { r.setSeed(s); }
        };
    }
    static RandomSource create() { return create(System.nanoTime() ^ Thread.currentThread().getId() * 0x9E3779B97F4A7C15L); }

    int nextInt();
    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    double nextGaussian();
    void setSeed(long seed);
    default int nextInt(int origin, int bound) { return origin + nextInt(bound - origin); }
    default int nextIntBetweenInclusive(int lo, int hi) { return lo + nextInt(hi - lo + 1); }
    default RandomSource fork() { return create(nextLong()); }
}

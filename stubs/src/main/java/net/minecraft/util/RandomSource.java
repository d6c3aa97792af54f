// Stand-in for the host's net.minecraft.util.RandomSource.
package net.minecraft.util;


public interface RandomSource {
    static RandomSource create(long a0) { return null; }
    default boolean nextBoolean() { return false; }
    default double nextDouble() { return 0.0; }
    default float nextFloat() { return 0f; }
    default int nextInt(int a0) { return 0; }
    default long nextLong() { return 0L; }
}

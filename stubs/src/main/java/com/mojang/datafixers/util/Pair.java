// Stand-in for the host's com.mojang.datafixers.util.Pair.
package com.mojang.datafixers.util;

/**
 * Being a record, this Pair adds first() and second() and prints unlike the real Pair.
 */
public record Pair<F, S>(F first, S second) {
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}

// Stand-in for the host's com.mojang.serialization.Codec.
package com.mojang.serialization;

import java.util.*;

public interface Codec<A> {
    Codec<Boolean> BOOL = null;
    Codec<Integer> INT = null;
    Codec<Long> LONG = null;
    default MapCodec<A> fieldOf(String a0) { return null; }
    default Codec<List<A>> listOf() { return null; }
    default MapCodec<A> optionalFieldOf(String a0, A a1) { return null; }
}

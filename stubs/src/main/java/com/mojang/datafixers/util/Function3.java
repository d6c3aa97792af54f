// Stand-in for the host's com.mojang.datafixers.util.Function3.
package com.mojang.datafixers.util;


public interface Function3<T1, T2, T3, R> {
    R apply(T1 a0, T2 a1, T3 a2);
}

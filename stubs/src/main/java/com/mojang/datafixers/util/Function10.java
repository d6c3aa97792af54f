// Stand-in for the host's com.mojang.datafixers.util.Function10.
package com.mojang.datafixers.util;


public interface Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> {
    R apply(T1 a0, T2 a1, T3 a2, T4 a3, T5 a4, T6 a5, T7 a6, T8 a7, T9 a8, T10 a9);
}

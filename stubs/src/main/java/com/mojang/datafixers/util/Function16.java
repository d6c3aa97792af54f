// Stand-in for the host's com.mojang.datafixers.util.Function16.
package com.mojang.datafixers.util;


public interface Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R> {
    R apply(T1 a0, T2 a1, T3 a2, T4 a3, T5 a4, T6 a5, T7 a6, T8 a7, T9 a8, T10 a9, T11 a10, T12 a11, T13 a12, T14 a13, T15 a14, T16 a15);
}

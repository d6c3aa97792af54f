// Stand-in for the host's com.mojang.datafixers.util.Function4.
package com.mojang.datafixers.util;


public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 a0, T2 a1, T3 a2, T4 a3);
}

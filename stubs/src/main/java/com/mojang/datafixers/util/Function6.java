// Stand-in for the host's com.mojang.datafixers.util.Function6.
package com.mojang.datafixers.util;


public interface Function6<T1, T2, T3, T4, T5, T6, R> {
    R apply(T1 a0, T2 a1, T3 a2, T4 a3, T5 a4, T6 a5);
}

// Stand-in for the host's com.mojang.datafixers.Products.
package com.mojang.datafixers;

import java.util.function.*;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function16;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function6;

public interface Products {
    public static class P1<F extends K1, T1> {
        public P1() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function<T1,R> a1) { return null; }
    }
    public static class P10<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> {
        public P10() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function10<T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,R> a1) { return null; }
    }
    public static class P16<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> {
        public P16() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function16<T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,T11,T12,T13,T14,T15,T16,R> a1) { return null; }
    }
    public static class P2<F extends K1, T1, T2> {
        public P2() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, BiFunction<T1,T2,R> a1) { return null; }
    }
    public static class P3<F extends K1, T1, T2, T3> {
        public P3() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function3<T1,T2,T3,R> a1) { return null; }
    }
    public static class P4<F extends K1, T1, T2, T3, T4> {
        public P4() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function4<T1,T2,T3,T4,R> a1) { return null; }
    }
    public static class P6<F extends K1, T1, T2, T3, T4, T5, T6> {
        public P6() {}
        public <R> App<F,R> apply(Applicative<F,?> a0, Function6<T1,T2,T3,T4,T5,T6,R> a1) { return null; }
    }
}

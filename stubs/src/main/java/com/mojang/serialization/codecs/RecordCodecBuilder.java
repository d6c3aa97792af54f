// Stand-in for the host's com.mojang.serialization.codecs.RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.function.*;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>,F> {
    public RecordCodecBuilder() {}
    public static <O> Codec<O> create(Function<Instance<O>,? extends App<Mu<O>,O>> a0) { return null; }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>,? extends App<Mu<O>,O>> a0) { return null; }
    public static class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>,RecordCodecBuilder.Instance.Mu<O>> {
        public Instance() {}
        public <T1> Products.P1<RecordCodecBuilder.Mu<O>,T1> group(App<RecordCodecBuilder.Mu<O>,T1> a1) { return null; }
        public <T1,T2> Products.P2<RecordCodecBuilder.Mu<O>,T1,T2> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2) { return null; }
        public <T1,T2,T3> Products.P3<RecordCodecBuilder.Mu<O>,T1,T2,T3> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2, App<RecordCodecBuilder.Mu<O>,T3> a3) { return null; }
        public <T1,T2,T3,T4> Products.P4<RecordCodecBuilder.Mu<O>,T1,T2,T3,T4> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2, App<RecordCodecBuilder.Mu<O>,T3> a3, App<RecordCodecBuilder.Mu<O>,T4> a4) { return null; }
        public <T1,T2,T3,T4,T5,T6> Products.P6<RecordCodecBuilder.Mu<O>,T1,T2,T3,T4,T5,T6> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2, App<RecordCodecBuilder.Mu<O>,T3> a3, App<RecordCodecBuilder.Mu<O>,T4> a4, App<RecordCodecBuilder.Mu<O>,T5> a5, App<RecordCodecBuilder.Mu<O>,T6> a6) { return null; }
        public <T1,T2,T3,T4,T5,T6,T7,T8,T9,T10> Products.P10<RecordCodecBuilder.Mu<O>,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2, App<RecordCodecBuilder.Mu<O>,T3> a3, App<RecordCodecBuilder.Mu<O>,T4> a4, App<RecordCodecBuilder.Mu<O>,T5> a5, App<RecordCodecBuilder.Mu<O>,T6> a6, App<RecordCodecBuilder.Mu<O>,T7> a7, App<RecordCodecBuilder.Mu<O>,T8> a8, App<RecordCodecBuilder.Mu<O>,T9> a9, App<RecordCodecBuilder.Mu<O>,T10> a10) { return null; }
        public <T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,T11,T12,T13,T14,T15,T16> Products.P16<RecordCodecBuilder.Mu<O>,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,T11,T12,T13,T14,T15,T16> group(App<RecordCodecBuilder.Mu<O>,T1> a1, App<RecordCodecBuilder.Mu<O>,T2> a2, App<RecordCodecBuilder.Mu<O>,T3> a3, App<RecordCodecBuilder.Mu<O>,T4> a4, App<RecordCodecBuilder.Mu<O>,T5> a5, App<RecordCodecBuilder.Mu<O>,T6> a6, App<RecordCodecBuilder.Mu<O>,T7> a7, App<RecordCodecBuilder.Mu<O>,T8> a8, App<RecordCodecBuilder.Mu<O>,T9> a9, App<RecordCodecBuilder.Mu<O>,T10> a10, App<RecordCodecBuilder.Mu<O>,T11> a11, App<RecordCodecBuilder.Mu<O>,T12> a12, App<RecordCodecBuilder.Mu<O>,T13> a13, App<RecordCodecBuilder.Mu<O>,T14> a14, App<RecordCodecBuilder.Mu<O>,T15> a15, App<RecordCodecBuilder.Mu<O>,T16> a16) { return null; }
        public static class Mu<O> implements Applicative.Mu {
            public Mu() {}
        }
    }
    public static class Mu<O> implements K1 {
        public Mu() {}
    }
}

// Stand-in for the host's com.mojang.serialization.codecs.RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/** One field of a record O: how to get it from O (getter) and how to store it (codec). */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
    }

    private <T> RecordBuilder<T> encodeField(O object, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        return codec.encode(getter.apply(object), ops, prefix);
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        /**
         * Only these seven arities of group exist here; the real Instance has group for every
         * count from 1 to 16, and point as well.
         */
        public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> a1) {
            return new Products.P1<>(a1);
        }

        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2) {
            return new Products.P2<>(a1, a2);
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2, App<RecordCodecBuilder.Mu<O>, T3> a3) {
            return new Products.P3<>(a1, a2, a3);
        }

        public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2, App<RecordCodecBuilder.Mu<O>, T3> a3, App<RecordCodecBuilder.Mu<O>, T4> a4) {
            return new Products.P4<>(a1, a2, a3, a4);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2, App<RecordCodecBuilder.Mu<O>, T3> a3, App<RecordCodecBuilder.Mu<O>, T4> a4, App<RecordCodecBuilder.Mu<O>, T5> a5, App<RecordCodecBuilder.Mu<O>, T6> a6) {
            return new Products.P6<>(a1, a2, a3, a4, a5, a6);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2, App<RecordCodecBuilder.Mu<O>, T3> a3, App<RecordCodecBuilder.Mu<O>, T4> a4, App<RecordCodecBuilder.Mu<O>, T5> a5, App<RecordCodecBuilder.Mu<O>, T6> a6, App<RecordCodecBuilder.Mu<O>, T7> a7, App<RecordCodecBuilder.Mu<O>, T8> a8, App<RecordCodecBuilder.Mu<O>, T9> a9, App<RecordCodecBuilder.Mu<O>, T10> a10) {
            return new Products.P10<>(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> Products.P16<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(App<RecordCodecBuilder.Mu<O>, T1> a1, App<RecordCodecBuilder.Mu<O>, T2> a2, App<RecordCodecBuilder.Mu<O>, T3> a3, App<RecordCodecBuilder.Mu<O>, T4> a4, App<RecordCodecBuilder.Mu<O>, T5> a5, App<RecordCodecBuilder.Mu<O>, T6> a6, App<RecordCodecBuilder.Mu<O>, T7> a7, App<RecordCodecBuilder.Mu<O>, T8> a8, App<RecordCodecBuilder.Mu<O>, T9> a9, App<RecordCodecBuilder.Mu<O>, T10> a10, App<RecordCodecBuilder.Mu<O>, T11> a11, App<RecordCodecBuilder.Mu<O>, T12> a12, App<RecordCodecBuilder.Mu<O>, T13> a13, App<RecordCodecBuilder.Mu<O>, T14> a14, App<RecordCodecBuilder.Mu<O>, T15> a15, App<RecordCodecBuilder.Mu<O>, T16> a16) {
            return new Products.P16<>(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16);
        }

        /** The record's map codec: every field reads from and writes to the same map, in order. */
        @Override
        @SuppressWarnings("unchecked")
        public <R> App<RecordCodecBuilder.Mu<O>, R> combine(List<App<RecordCodecBuilder.Mu<O>, ?>> parts, Function<Object[], R> fn) {
            List<RecordCodecBuilder<O, ?>> fields = new ArrayList<>();
            for (App<RecordCodecBuilder.Mu<O>, ?> part : parts) fields.add((RecordCodecBuilder<O, ?>) part);
            MapCodec<R> codec = new MapCodec<>() {
                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return fields.stream().flatMap(f -> f.codec.keys(ops));
                }

                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> one = fields.get(i).codec.decode(ops, input);
                        // Decoding stops at the first failing field and returns only its message,
                        // while the real builder still tries the other fields and joins all their
                        // error messages.
                        if (!one.isSuccess()) return DataResult.error(one.error().get());
                        values[i] = one.getOrThrow();
                    }
                    return DataResult.success(fn.apply(values));
                }

                @Override
                public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                    // apply(...) is only ever the last step of a builder, where R is O itself.
                    for (RecordCodecBuilder<O, ?> f : fields) prefix = f.encodeField((O) input, ops, prefix);
                    return prefix;
                }
            };
            return new RecordCodecBuilder<>(o -> (R) o, codec);
        }

        public static final class Mu<O> implements Applicative.Mu {
        }
    }

    public static final class Mu<O> implements K1 {
    }
}

// Stand-in for the host's net.minecraft.network.codec.StreamCodec.
package net.minecraft.network.codec;

import java.util.function.*;
import com.mojang.datafixers.util.Function4;

public interface StreamCodec<B, V> {
    static <B, C, T1, T2, T3, T4> StreamCodec<B,C> composite(StreamCodec<? super B,T1> a0, Function<C,T1> a1, StreamCodec<? super B,T2> a2, Function<C,T2> a3, StreamCodec<? super B,T3> a4, Function<C,T3> a5, StreamCodec<? super B,T4> a6, Function<C,T4> a7, Function4<T1,T2,T3,T4,C> a8) { return null; }
}

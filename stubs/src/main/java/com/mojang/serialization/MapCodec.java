// Stand-in for the host's com.mojang.serialization.MapCodec.
package com.mojang.serialization;

import java.util.function.*;
import java.util.stream.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public MapCodec() {}
    public Codec<A> codec() { return null; }
    public <T> DataResult<A> decode(DynamicOps<T> a0, MapLike<T> a1) { return null; }
    public <T> RecordBuilder<T> encode(A a0, DynamicOps<T> a1, RecordBuilder<T> a2) { return null; }
    public <O> RecordCodecBuilder<O,A> forGetter(Function<O,A> a0) { return null; }
    public <T> Stream<T> keys(DynamicOps<T> a0) { return null; }
}

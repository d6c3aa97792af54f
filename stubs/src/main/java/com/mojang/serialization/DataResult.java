// Stand-in for the host's com.mojang.serialization.DataResult.
package com.mojang.serialization;

import java.util.function.*;

public interface DataResult<R> {
    default <R2> DataResult<R2> flatMap(Function<? super R,? extends DataResult<R2>> a0) { return null; }
    default <T> DataResult<T> map(Function<? super R,? extends T> a0) { return null; }
}

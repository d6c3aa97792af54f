// Stand-in for the host's com.mojang.serialization.MapLike.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

/** Read access to a serialized map; get returns null for a missing key. */
public interface MapLike<T> {
    T get(String key);

    Stream<Pair<T, T>> entries();
}

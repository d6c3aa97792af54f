// Stand-in for the host's com.mojang.serialization.RecordBuilder.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/** Collects the fields of one map; map codecs add to it in turn and build() makes the map. */
public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    default RecordBuilder<T> add(T key, T value) {
        return add(DataResult.success(key), DataResult.success(value));
    }

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(DataResult.success(ops().createString(key)), value);
    }

    DataResult<T> build(T prefix);

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private String error;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return ops;
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            // The first failing field is kept so build() reports it instead of a half-written map.
            if (error != null) return this;
            Optional<String> failed = key.error().or(value::error);
            if (failed.isPresent()) error = failed.get();
            else entries.add(Pair.of(key.getOrThrow(), value.getOrThrow()));
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            if (error != null) return DataResult.error(error);
            if (prefix == null || prefix.equals(ops.empty())) return DataResult.success(ops.createMap(entries.stream()));
            // Writing into an existing map keeps its entries; ours come after and win on a clash.
            return ops.getMap(prefix).map(map -> ops.createMap(Stream.concat(map.entries(), entries.stream())));
        }
    }
}

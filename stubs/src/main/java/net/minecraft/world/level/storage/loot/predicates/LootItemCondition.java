// Stand-in for the host's net.minecraft.world.level.storage.loot.predicates.LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * A loot condition. In data: {"condition": "<type id>", ...type fields}, or a list of such objects,
 * all of which must hold.
 */
public interface LootItemCondition extends Predicate<LootContext> {
    /** Condition type id -> the codec of its fields. */
    Map<Identifier, MapCodec<? extends LootItemCondition>> TYPES = new ConcurrentHashMap<>();

    MapCodec<? extends LootItemCondition> codec();

    /**
     * Condition types are looked up by id in TYPES here, while the host's codec dispatches on
     * "condition" through its loot condition type registry.
     */
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<LootItemCondition, T>> decode(DynamicOps<T> ops, T input) {
            var list = ops.getStream(input).result();
            if (list.isPresent()) {
                List<LootItemCondition> terms = new ArrayList<>();
                for (T t : list.get().toList()) {
                    DataResult<LootItemCondition> one = parse(ops, t);
                    if (!one.isSuccess()) return DataResult.error(one.error().get());
                    terms.add(one.getOrThrow());
                }
                return DataResult.success(Pair.of(new AllOf(List.copyOf(terms)), ops.empty()));
            }
            return ops.getMap(input).flatMap(map -> {
                T typeName = map.get("condition");
                if (typeName == null) return DataResult.<LootItemCondition>error("Missing \"condition\" in " + input);
                return Codec.STRING.parse(ops, typeName).flatMap(name -> {
                    MapCodec<? extends LootItemCondition> type = TYPES.get(Identifier.tryParse(name));
                    if (type == null) return DataResult.<LootItemCondition>error("Unknown loot condition type " + name);
                    return type.decode(ops, map).map(c -> (LootItemCondition) c);
                });
            }).map(c -> Pair.of(c, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(LootItemCondition input, DynamicOps<T> ops, T prefix) {
            if (input instanceof AllOf all) return listOf().encode(all.terms(), ops, prefix);
            return encodeTyped(input, ops, prefix);
        }

        @SuppressWarnings("unchecked")
        private <T, C extends LootItemCondition> DataResult<T> encodeTyped(LootItemCondition input, DynamicOps<T> ops, T prefix) {
            MapCodec<C> codec = (MapCodec<C>) input.codec();
            Identifier id = TYPES.entrySet().stream().filter(e -> e.getValue() == codec).map(Map.Entry::getKey).findFirst().orElse(null);
            if (id == null) return DataResult.error("Unregistered loot condition " + input);
            RecordBuilder<T> b = ops.mapBuilder().add("condition", ops.createString(id.toString()));
            return codec.encode((C) input, ops, b).build(prefix);
        }
    };

    /** Conditions are written inline in data, so a holder here is a direct one. */
    Codec<Holder<LootItemCondition>> CODEC = DIRECT_CODEC.xmap(Holder::direct, Holder::value);

    /** The list form: every term must hold. */
    record AllOf(List<LootItemCondition> terms) implements LootItemCondition {
        @Override
        public boolean test(LootContext ctx) {
            return terms.stream().allMatch(t -> t.test(ctx));
        }

        @Override
        public MapCodec<? extends LootItemCondition> codec() {
            throw new UnsupportedOperationException("written as a list");
        }
    }
}

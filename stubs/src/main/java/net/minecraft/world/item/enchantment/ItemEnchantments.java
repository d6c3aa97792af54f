// Stand-in for the host's net.minecraft.world.item.enchantment.ItemEnchantments.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Enchantments with their levels, as an immutable component value. */
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    /** {"namespace:enchantment": level, ...}, resolved against the loaded enchantment registry. */
    public static final Codec<ItemEnchantments> CODEC =
            Codec.unboundedMap(Identifier.CODEC, Codec.INT).comapFlatMap(ItemEnchantments::resolve, ItemEnchantments::ids);

    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = levels;
    }

    /**
     * Levels are not range-checked as in the host, which accepts only 1 to 255: a level of 0 or
     * less is dropped by Mutable.set instead of failing. Ids resolve through standin.GameData's
     * registry rather than the decoding context.
     */
    private static DataResult<ItemEnchantments> resolve(Map<Identifier, Integer> byId) {
        Registry<Enchantment> registry = standin.GameData.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Mutable out = new Mutable(EMPTY);
        for (Map.Entry<Identifier, Integer> e : byId.entrySet()) {
            Optional<Holder.Reference<Enchantment>> h = registry.get(ResourceKey.create(Registries.ENCHANTMENT, e.getKey()));
            if (h.isEmpty()) return DataResult.error("Unknown enchantment " + e.getKey());
            out.set(h.get(), e.getValue());
        }
        return DataResult.success(out.toImmutable());
    }

    private Map<Identifier, Integer> ids() {
        Map<Identifier, Integer> out = new LinkedHashMap<>();
        levels.forEach((h, l) -> out.put(((Holder.Reference<Enchantment>) h).key().identifier(), l));
        return out;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
        return levels.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemEnchantments e && e.levels.equals(levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        levels.forEach((h, l) -> b.append(b.length() > 1 ? ", " : "")
                .append(h instanceof Holder.Reference<Enchantment> r ? r.key().identifier() : h).append('=').append(l));
        return b.append('}').toString();
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments from) {
            this.levels = new LinkedHashMap<>(from.levels);
        }

        /** A level of 0 or less removes the enchantment. */
        public void set(Holder<Enchantment> enchantment, int level) {
            // Unlike the host, which caps stored levels at 255, any positive level is kept as
            // given.
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(Collections.unmodifiableMap(new LinkedHashMap<>(levels)));
        }
    }
}

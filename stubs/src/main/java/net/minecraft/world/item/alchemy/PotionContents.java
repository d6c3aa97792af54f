// Stand-in for the host's net.minecraft.world.item.alchemy.PotionContents.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The potion a bottle holds (the POTION_CONTENTS component). */
public record PotionContents(Optional<Holder<Potion>> potion) {
    /**
     * Only the potion is kept; the host's contents also carry a custom color and custom effects,
     * which this stub cannot hold or save.
     */
    public static final PotionContents EMPTY = new PotionContents(Optional.empty());
    /** Saved as the potion's id ("minecraft:strong_harming"); an empty bottle has none to save. */
    public static final Codec<PotionContents> CODEC = Identifier.CODEC.comapFlatMap(
            id -> BuiltInRegistries.POTION.getOptional(id)
                    .map(p -> DataResult.success(new PotionContents(BuiltInRegistries.POTION.wrapAsHolder(p))))
                    .orElseGet(() -> DataResult.error("Unknown potion " + id)),
            c -> BuiltInRegistries.POTION.getKey(c.potion().orElseThrow().value()));

    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion));
    }

    public boolean is(Holder<Potion> other) {
        return potion.isPresent() && potion.get().value() == other.value();
    }

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }
}

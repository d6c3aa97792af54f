/*
 * Global loot modifier that adds one book from VulcanEnchantments with a chance of
 * DUNGEON_BOOK_CHANCE percent. Which loot it applies to comes from its serialized conditions, and
 * ModLoot registers its codec.
 */
package com.dalvevel.lavadynamics.loot;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Appends an enchanted book to the generated loot, gated by
 * {@link LDConfig#DUNGEON_BOOK_CHANCE} (a percentage).
 */
public final class DungeonBookModifier extends LootModifier {
    /**
     * The codec holds only the standard conditions and priority from codecStart, with no extra
     * fields.
     */
    public static final MapCodec<DungeonBookModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .apply(inst, DungeonBookModifier::new));

    public DungeonBookModifier(Optional<Holder<LootItemCondition>> conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generated, LootContext ctx) {
        if (!LDConfig.SPEC.isLoaded()) return generated;                 // spec not ready yet → do nothing
        // The roll lies in [0,100) and passes only below the chance. With 25, a roll of 24.9 adds
        // a book and 25.0 does not. A chance of 0 never adds one, and 100 always does.
        if (ctx.getRandom().nextDouble() * 100.0 >= LDConfig.DUNGEON_BOOK_CHANCE.get()) return generated;

        ItemStack book = VulcanEnchantments.enchantedBook(ctx.getLevel().registryAccess());
        // An empty stack from enchantedBook is skipped, so no empty entry is added to the loot.
        if (!book.isEmpty()) generated.add(book);
        // The incoming list is changed in place and returned.
        return generated;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}

// Stand-in for the host's net.neoforged.neoforge.common.loot.LootModifier.
package net.neoforged.neoforge.common.loot;

import java.util.*;
import com.mojang.datafixers.Products;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    public LootModifier() {}
    protected LootModifier(Optional<Holder<LootItemCondition>> a0, int a1) {}
    protected static <T extends LootModifier> Products.P2<com.mojang.serialization.codecs.RecordCodecBuilder.Mu<T>,Optional<Holder<LootItemCondition>>,Integer> codecStart(com.mojang.serialization.codecs.RecordCodecBuilder.Instance<T> a0) { return null; }
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> a0, LootContext a1) { return null; }
}

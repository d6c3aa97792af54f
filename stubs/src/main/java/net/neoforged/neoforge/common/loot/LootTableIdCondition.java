// Stand-in for the host's net.neoforged.neoforge.common.loot.LootTableIdCondition.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** {"condition": "neoforge:loot_table_id", "loot_table_id": "minecraft:chests/simple_dungeon"}. */
public record LootTableIdCondition(Identifier targetLootTableId) implements LootItemCondition {
    public static final MapCodec<LootTableIdCondition> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Identifier.CODEC.fieldOf("loot_table_id").forGetter(LootTableIdCondition::targetLootTableId))
            .apply(i, LootTableIdCondition::new));

    /**
     * Runs only from LootModifier's static initializer; NeoForge registers this condition type
     * through the loot condition type registry instead.
     */
    static void register() {
        LootItemCondition.TYPES.put(Identifier.fromNamespaceAndPath("neoforge", "loot_table_id"), CODEC);
    }

    @Override
    public boolean test(LootContext ctx) {
        return targetLootTableId.equals(ctx.getQueriedLootTableId());
    }

    @Override
    public MapCodec<? extends LootItemCondition> codec() {
        return CODEC;
    }
}

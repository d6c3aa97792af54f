/*
 * Holds the deferred register for global loot modifier codecs and registers DungeonBookModifier's
 * codec under the name dungeon_book. The entry exists only after register(bus) attaches the
 * register to the event bus.
 */
package com.dalvevel.lavadynamics.loot;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Global loot modifier serializers. */
public final class ModLoot {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, LavaDynamics.MOD_ID);

    /**
     * The supplier returns the static CODEC, so this entry and DungeonBookModifier.codec() share
     * one instance.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<DungeonBookModifier>> DUNGEON_BOOK =
            SERIALIZERS.register("dungeon_book", () -> DungeonBookModifier.CODEC);

    private ModLoot() {}

    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}

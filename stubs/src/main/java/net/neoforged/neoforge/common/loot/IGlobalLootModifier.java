// Stand-in for the host's net.neoforged.neoforge.common.loot.IGlobalLootModifier.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;

public interface IGlobalLootModifier {
    default MapCodec<? extends IGlobalLootModifier> codec() { return null; }
}

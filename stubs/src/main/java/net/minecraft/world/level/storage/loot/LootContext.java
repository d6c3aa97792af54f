// Stand-in for the host's net.minecraft.world.level.storage.loot.LootContext.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    public LootContext() {}
    public ServerLevel getLevel() { return null; }
    public RandomSource getRandom() { return null; }
}

// Stand-in for the host's net.minecraft.world.level.storage.LevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.GlobalPos;

public interface LevelData {
    public static class RespawnData {
        public RespawnData() {}
        public GlobalPos globalPos() { return null; }
    }
}

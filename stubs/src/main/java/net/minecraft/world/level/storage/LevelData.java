// Stand-in for the host's net.minecraft.world.level.storage.LevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.GlobalPos;

public interface LevelData {
    public record RespawnData(GlobalPos globalPos, float yaw, float pitch) {}
}

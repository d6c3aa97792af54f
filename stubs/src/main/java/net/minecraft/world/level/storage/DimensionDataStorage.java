// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    public DimensionDataStorage() {}
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> a0) { return null; }
}

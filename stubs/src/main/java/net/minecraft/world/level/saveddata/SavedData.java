// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;


public abstract class SavedData {
    public SavedData() {}
    public void setDirty() {}
}

// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;

/** Data kept per level; written on save while dirty. */
public abstract class SavedData {
    private boolean dirty;

    public SavedData() {}
    public void setDirty() { setDirty(true); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return dirty; }
}

// Stand-in for the host's net.minecraft.world.level.storage.ValueOutput.
package net.minecraft.world.level.storage;


public interface ValueOutput {
    default void putBoolean(String a0, boolean a1) {}
    default void putInt(String a0, int a1) {}
    default void putLong(String a0, long a1) {}
}

// Stand-in for the host's net.minecraft.world.level.storage.ValueInput.
package net.minecraft.world.level.storage;


public interface ValueInput {
    default boolean getBooleanOr(String a0, boolean a1) { return false; }
    default int getIntOr(String a0, int a1) { return 0; }
    default long getLongOr(String a0, long a1) { return 0L; }
}

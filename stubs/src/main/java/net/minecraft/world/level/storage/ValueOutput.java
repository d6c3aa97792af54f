// Stand-in for the host's net.minecraft.world.level.storage.ValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/** Named values being saved (standin.WorldStorage.output gives a JSON-backed one). */
public interface ValueOutput {
    void putBoolean(String key, boolean value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    <T> void store(String key, Codec<T> codec, T value);
}

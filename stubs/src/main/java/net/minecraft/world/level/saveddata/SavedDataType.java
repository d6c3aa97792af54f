// Stand-in for the host's net.minecraft.world.level.saveddata.SavedDataType.
package net.minecraft.world.level.saveddata;

import java.util.function.*;
import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public class SavedDataType<T extends SavedData> {
    public SavedDataType() {}
    public SavedDataType(Identifier a0, Supplier<T> a1, Codec<T> a2) {}
}

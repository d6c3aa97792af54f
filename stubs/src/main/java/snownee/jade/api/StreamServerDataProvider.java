// Stand-in for the host's snownee.jade.api.StreamServerDataProvider.
package snownee.jade.api;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface StreamServerDataProvider<T extends Accessor<?>, D> extends IServerDataProvider<T> {
    default Optional<D> decodeFromData(T a0) { return null; }
    default StreamCodec<RegistryFriendlyByteBuf,D> streamCodec() { return null; }
    default D streamData(T a0) { return null; }
}

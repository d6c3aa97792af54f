// Stand-in for the host's snownee.jade.api.StreamServerDataProvider.
package snownee.jade.api;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** A server provider whose data travels through its StreamCodec, over a real netty buffer. */
public interface StreamServerDataProvider<T extends Accessor<?>, D> extends IServerDataProvider<T> {
    D streamData(T accessor);

    StreamCodec<RegistryFriendlyByteBuf, D> streamCodec();

    @Override
    default void appendServerData(Map<Identifier, byte[]> data, T accessor) {
        D value = streamData(accessor);
        // null means there is nothing to send for this target
        if (value == null) return;
        ByteBuf raw = Unpooled.buffer();
        streamCodec().encode(new RegistryFriendlyByteBuf(raw), value);
        byte[] bytes = new byte[raw.readableBytes()];
        raw.readBytes(bytes);
        data.put(getUid(), bytes);
    }

    /** Runs on the client: decodes what the server sent for this provider, if anything. */
    default Optional<D> decodeFromData(T accessor) {
        byte[] bytes = accessor.getServerData().get(getUid());
        if (bytes == null) return Optional.empty();
        return Optional.ofNullable(streamCodec().decode(new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes))));
    }
}

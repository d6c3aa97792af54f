// Stand-in for the host's net.minecraft.network.codec.ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf,Boolean> BOOL = null;
    StreamCodec<ByteBuf,Integer> VAR_INT = null;
}

// Stand-in for the host's io.netty.buffer.ByteBuf.
package io.netty.buffer;


public abstract class ByteBuf {
    public ByteBuf() {}
}

// Stand-in for the host's net.minecraft.network.FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import io.netty.buffer.ByteBuf;

public abstract class FriendlyByteBuf extends ByteBuf {
    public FriendlyByteBuf() {}
}

// Stand-in for the host's io.netty.buffer.ByteBuf.
package io.netty.buffer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class ByteBuf {
    public ByteBuf() {}
}

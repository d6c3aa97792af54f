// Stand-in for the host's com.mojang.datafixers.util.Function3.
package com.mojang.datafixers.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface Function3<T1, T2, T3, R> {
    R apply(T1 a0, T2 a1, T3 a2);
}

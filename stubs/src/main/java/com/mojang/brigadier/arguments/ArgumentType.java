// Stand-in for the host's com.mojang.brigadier.arguments.ArgumentType.
package com.mojang.brigadier.arguments;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface ArgumentType<T> {
}

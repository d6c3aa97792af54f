// Stand-in for the host's com.mojang.datafixers.kinds.K1.
package com.mojang.datafixers.kinds;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface K1 {
}

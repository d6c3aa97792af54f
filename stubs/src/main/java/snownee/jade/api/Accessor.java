// Stand-in for the host's snownee.jade.api.Accessor.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.Level;

public interface Accessor<T> {
    default Level getLevel() { return null; }
}

// Stand-in for the host's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    default Identifier getKey(T a0) { return null; }
    default Optional<T> getOptional(Identifier a0) { return null; }
    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> a0) { return null; }
    default T getValue(Identifier a0) { return null; }
    default Holder<T> wrapAsHolder(T a0) { return null; }
}

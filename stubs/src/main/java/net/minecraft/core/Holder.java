// Stand-in for the host's net.minecraft.core.Holder.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    default boolean is(ResourceKey<T> a0) { return false; }
    default boolean is(TagKey<T> a0) { return false; }
    default T value() { return null; }
    public static class Reference<T> implements Holder<T> {
        public Reference() {}
    }
}

// Stand-in for the host's net.minecraft.core.HolderLookup.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    public interface Provider {
        default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> a0) { return null; }
    }
    public interface RegistryLookup<T> extends HolderLookup<T> {
    }
}

// Stand-in for the host's net.minecraft.tags.TagKey.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class TagKey<T> {
    public TagKey() {}
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> a0, Identifier a1) { return null; }
}

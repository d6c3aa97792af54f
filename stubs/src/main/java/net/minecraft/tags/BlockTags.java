// Stand-in for the host's net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public BlockTags() {}
    public static final TagKey<Block> DIRT = null;
    public static final TagKey<Block> LEAVES = null;
    public static final TagKey<Block> LOGS = null;
    public static final TagKey<Block> SAND = null;
}

// Stand-in for the host's net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem() {}
    public Block getBlock() { return null; }
}

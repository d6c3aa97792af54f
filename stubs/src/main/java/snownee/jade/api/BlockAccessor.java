// Stand-in for the host's snownee.jade.api.BlockAccessor.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface BlockAccessor extends Accessor<Object> {
    default Block getBlock() { return null; }
    default BlockPos getPosition() { return null; }
}

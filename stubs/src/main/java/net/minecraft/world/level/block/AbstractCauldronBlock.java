// Stand-in for the host's net.minecraft.world.level.block.AbstractCauldronBlock.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class AbstractCauldronBlock extends Block {
    public AbstractCauldronBlock() {}
}

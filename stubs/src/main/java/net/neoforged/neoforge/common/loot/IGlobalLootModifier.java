// Stand-in for the host's net.neoforged.neoforge.common.loot.IGlobalLootModifier.
package net.neoforged.neoforge.common.loot;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import com.mojang.serialization.MapCodec;

public interface IGlobalLootModifier {
    default MapCodec<? extends IGlobalLootModifier> codec() { return null; }
}

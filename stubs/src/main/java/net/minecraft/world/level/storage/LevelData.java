// Stand-in for the host's net.minecraft.world.level.storage.LevelData.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.GlobalPos;

public interface LevelData {
    public static class RespawnData {
        public RespawnData() {}
        public GlobalPos globalPos() { return null; }
    }
}

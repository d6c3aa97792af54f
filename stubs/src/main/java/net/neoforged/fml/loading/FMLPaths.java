// Stand-in for the host's net.neoforged.fml.loading.FMLPaths.
package net.neoforged.fml.loading;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return null; }
}

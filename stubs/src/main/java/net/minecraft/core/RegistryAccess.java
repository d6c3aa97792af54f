// Stand-in for the host's net.minecraft.core.RegistryAccess.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface RegistryAccess extends HolderLookup.Provider {
}

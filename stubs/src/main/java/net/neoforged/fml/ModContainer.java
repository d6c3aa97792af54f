// Stand-in for the host's net.neoforged.fml.ModContainer.
package net.neoforged.fml;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public abstract class ModContainer {
    public ModContainer() {}
    public void registerConfig(ModConfig.Type a0, IConfigSpec a1, String a2) {}
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> a0, T a1) {}
}

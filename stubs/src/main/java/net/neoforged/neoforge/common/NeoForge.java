// Stand-in for the host's net.neoforged.neoforge.common.NeoForge.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public NeoForge() {}
    public static final IEventBus EVENT_BUS = null;
}

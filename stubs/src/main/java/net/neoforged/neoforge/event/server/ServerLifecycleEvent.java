// Stand-in for the host's net.neoforged.neoforge.event.server.ServerLifecycleEvent.
package net.neoforged.neoforge.event.server;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public abstract class ServerLifecycleEvent extends Event {
    public ServerLifecycleEvent() {}
    public MinecraftServer getServer() { return null; }
}

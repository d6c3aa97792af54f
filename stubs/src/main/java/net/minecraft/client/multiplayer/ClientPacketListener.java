// Stand-in for the host's net.minecraft.client.multiplayer.ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.core.RegistryAccess;

public class ClientPacketListener {
    public ClientPacketListener() {}
    public RegistryAccess registryAccess() { return null; }
}

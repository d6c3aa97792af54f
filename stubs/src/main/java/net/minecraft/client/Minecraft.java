// Stand-in for the host's net.minecraft.client.Minecraft.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    public Minecraft() {}
    public ClientLevel level;
    public ClientPacketListener getConnection() { return null; }
    public static Minecraft getInstance() { return null; }
}

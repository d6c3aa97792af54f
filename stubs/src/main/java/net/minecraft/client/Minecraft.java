// Stand-in for the host's net.minecraft.client.Minecraft.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    public Minecraft() {}
    public ClientLevel level;
    public ClientPacketListener getConnection() { return null; }
    public static Minecraft getInstance() { return null; }
}

// Stand-in for the host's net.minecraft.client.multiplayer.ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientPacketListener {
    public ClientPacketListener() {}
    public RegistryAccess registryAccess() { return null; }
}

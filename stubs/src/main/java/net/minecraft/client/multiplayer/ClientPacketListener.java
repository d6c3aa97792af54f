// Stand-in for the host's net.minecraft.client.multiplayer.ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

/** The client's connection; here it only carries the registries the server sent. */
public class ClientPacketListener {
    private final RegistryAccess registryAccess;

    public ClientPacketListener(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    public RegistryAccess registryAccess() { return registryAccess; }
}

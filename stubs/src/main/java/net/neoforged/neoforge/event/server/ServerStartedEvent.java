// Stand-in for the host's net.neoforged.neoforge.event.server.ServerStartedEvent.
package net.neoforged.neoforge.event.server;


public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent() {}
}

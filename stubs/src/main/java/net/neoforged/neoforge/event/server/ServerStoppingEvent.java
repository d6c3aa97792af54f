// Stand-in for the host's net.neoforged.neoforge.event.server.ServerStoppingEvent.
package net.neoforged.neoforge.event.server;


public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent() {}
}

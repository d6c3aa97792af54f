// Stand-in for the host's net.neoforged.neoforge.event.server.ServerStoppedEvent.
package net.neoforged.neoforge.event.server;


public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent() {}
}

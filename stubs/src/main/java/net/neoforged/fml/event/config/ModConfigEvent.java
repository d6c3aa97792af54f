// Stand-in for the host's net.neoforged.fml.event.config.ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;

public abstract class ModConfigEvent extends Event {
    public ModConfigEvent() {}
    public ModConfig getConfig() { return null; }
    public static class Loading extends ModConfigEvent {
        public Loading() {}
    }
    public static class Reloading extends ModConfigEvent {
        public Reloading() {}
    }
}

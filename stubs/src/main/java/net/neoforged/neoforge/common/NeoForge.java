// Stand-in for the host's net.neoforged.neoforge.common.NeoForge.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /**
     * The game event bus (the real bus library). Not final, unlike NeoForge's: each server start in
     * one JVM (tests start several) gets a fresh bus from standin.Loader, so the listeners of an
     * earlier start do not fire again.
     */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}

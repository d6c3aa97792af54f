// Stand-in for the host's net.neoforged.neoforge.common.NeoForge.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public NeoForge() {}
    public static final IEventBus EVENT_BUS = null;
}

// Stand-in for the host's net.neoforged.neoforge.event.level.LevelEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
    public LevelEvent() {}
    public LevelAccessor getLevel() { return null; }
    public static class Unload extends LevelEvent {
        public Unload() {}
    }
}

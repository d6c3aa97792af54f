// Stand-in for the host's net.neoforged.neoforge.event.tick.LevelTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
    private final Level level;

    public LevelTickEvent(Level level) { this.level = level; }

    public Level getLevel() { return level; }

    /**
     * Unlike NeoForge's Post, this takes only the level and offers no hasTime().
     */
    public static class Post extends LevelTickEvent {
        public Post(Level level) { super(level); }
    }
}

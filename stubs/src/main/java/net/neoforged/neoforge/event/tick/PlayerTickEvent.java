// Stand-in for the host's net.neoforged.neoforge.event.tick.PlayerTickEvent.
package net.neoforged.neoforge.event.tick;

import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerTickEvent extends PlayerEvent {
    public PlayerTickEvent() {}
    public static class Post extends PlayerTickEvent {
        public Post() {}
    }
}

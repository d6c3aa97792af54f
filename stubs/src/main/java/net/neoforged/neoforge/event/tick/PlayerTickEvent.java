// Stand-in for the host's net.neoforged.neoforge.event.tick.PlayerTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerTickEvent extends PlayerEvent {
    public PlayerTickEvent(Player player) { super(player); }

    /** Posted after the player's own tick. */
    public static class Post extends PlayerTickEvent {
        public Post(Player player) { super(player); }
    }
}

// Stand-in for the host's net.neoforged.neoforge.event.entity.player.PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) { super(player); this.player = player; }

    public Player getEntity() { return player; }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        /**
         * Carries no from and to dimensions, unlike NeoForge's event.
         */
        public PlayerChangedDimensionEvent(Player player) { super(player); }
    }
}

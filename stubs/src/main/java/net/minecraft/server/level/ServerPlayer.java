// Stand-in for the host's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** A player on the server: a name, a game mode, the messages it received, and moving between levels. */
public class ServerPlayer extends Player {
    /** A message as the player got it: in chat, or on the action bar. */
    public record Message(Component text, boolean actionBar) {}

    private final String name;
    private final List<Message> messages = new ArrayList<>();
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        // An offline server's id for the name, so a saved projectile's owner finds the player after a restart.
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String getScoreboardName() { return name; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override public GameType gameMode() { return gameType; }
    public boolean setGameMode(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        return true;
    }

    public void sendSystemMessage(Component text, boolean actionBar) { messages.add(new Message(text, actionBar)); }
    public List<Message> receivedMessages() { return messages; }

    /**
     * Leaves this level for another at the same coordinates, then posts PlayerChangedDimensionEvent.
     * Returns this player, as vanilla's teleport does; null when it is already there.
     */
    public ServerPlayer changeDimension(ServerLevel to) {
        ServerLevel from = serverLevel();
        if (from == to) return null;
        from.removeEntity(this);
        to.addFreshEntity(this);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        return this;
    }
}

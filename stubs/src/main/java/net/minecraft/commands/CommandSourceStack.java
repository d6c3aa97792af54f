// Stand-in for the host's net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final int permission;
    private final Consumer<Component> output;

    /** Who runs a command: where, with which permission level, and where replies go. */
    public CommandSourceStack(ServerLevel level, Vec3 position, int permission, Consumer<Component> output) {
        this.level = level;
        this.position = position;
        this.permission = permission;
        this.output = output;
    }

    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public boolean hasPermission(int level) { return permission >= level; }

    public void sendSystemMessage(Component message) {
        output.accept(message);
    }

    // The flag asks the game to echo the reply to other operators; there are none here.
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}

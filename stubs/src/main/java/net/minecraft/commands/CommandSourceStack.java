// Stand-in for the host's net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public CommandSourceStack() {}
    public ServerLevel getLevel() { return null; }
    public Vec3 getPosition() { return null; }
    public void sendFailure(Component a0) {}
    public void sendSuccess(Supplier<Component> a0, boolean a1) {}
}

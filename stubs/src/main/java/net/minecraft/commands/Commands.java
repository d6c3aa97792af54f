// Stand-in for the host's net.minecraft.commands.Commands.
package net.minecraft.commands;

import java.util.function.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class Commands {
    public Commands() {}
    public static final int LEVEL_GAMEMASTERS = 0;
    public static <T> RequiredArgumentBuilder<CommandSourceStack,T> argument(String a0, ArgumentType<T> a1) { return null; }
    public static Predicate<CommandSourceStack> hasPermission(int a0) { return null; }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String a0) { return null; }
}

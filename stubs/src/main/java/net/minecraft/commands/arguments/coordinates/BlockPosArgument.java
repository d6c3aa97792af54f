// Stand-in for the host's net.minecraft.commands.arguments.coordinates.BlockPosArgument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<Coordinates> {
    public BlockPosArgument() {}
    public static BlockPosArgument blockPos() { return null; }
    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> a0, String a1) throws CommandSyntaxException { return null; }
}

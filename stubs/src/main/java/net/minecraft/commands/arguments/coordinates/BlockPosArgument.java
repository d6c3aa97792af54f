// Stand-in for the host's net.minecraft.commands.arguments.coordinates.BlockPosArgument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

// Three world coordinates "x y z": whole numbers, or '~' / '~n' relative to the source's position.
// Local '^' coordinates are not supported.
public class BlockPosArgument implements ArgumentType<Coordinates> {
    private record Coordinate(boolean relative, double value) {
        double get(double origin) { return relative ? origin + value : value; }
    }

    private BlockPosArgument() {}

    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        BlockPos pos = context.getArgument(name, Coordinates.class).getBlockPos(context.getSource());
        // Only loading is checked here, while the game also rejects, with its own error, a
        // position outside the world's build height.
        if (!context.getSource().getLevel().isLoaded(pos)) {
            throw new CommandSyntaxException(
                    Component.translatableWithFallback("argument.pos.unloaded", "That position is not loaded"));
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate x = coordinate(reader);
        separator(reader, start);
        Coordinate y = coordinate(reader);
        separator(reader, start);
        Coordinate z = coordinate(reader);
        return source -> {
            Vec3 at = source.getPosition();
            return new Vec3(x.get(at.x), y.get(at.y), z.get(at.z));
        };
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only "~ ~ ~" is offered here, whereas the game can also suggest the coordinates of the
        // block the player is looking at.
        return SharedSuggestionProvider.suggest(List.of("~ ~ ~"), builder);
    }

    private static Coordinate coordinate(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead()) {
            throw CommandSyntaxException.at(reader, "Expected integer");
        }
        boolean relative = reader.peek() == '~';
        if (relative) {
            reader.skip();
        }
        if (!reader.canRead() || reader.peek() == ' ') {
            if (relative) {
                return new Coordinate(true, 0);
            }
            throw CommandSyntaxException.at(reader, "Expected integer");
        }
        // As in the game, an offset may have a fraction; an absolute value is a whole number.
        return new Coordinate(relative, relative ? reader.readDouble() : reader.readInt());
    }

    private static void separator(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Incomplete (expected 3 coordinates)");
        }
        reader.skip();
    }
}

// Stand-in for the host's com.mojang.brigadier.context.CommandContext.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Brigadier splits this into a builder and the finished context; here the dispatcher fills one
// context per parse branch, copying it where the branches fork.
public class CommandContext<S> {
    /** A node matched by the parse and the part of the input it took. */
    public record ParsedNode<S>(CommandNode<S> node, int start, int end) {}

    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();
    private final List<ParsedNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContext(S source) { this.source = source; }

    public CommandContext<S> copy() {
        CommandContext<S> c = new CommandContext<>(source);
        c.arguments.putAll(arguments);
        c.nodes.addAll(nodes);
        c.command = command;
        return c;
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    public List<ParsedNode<S>> getNodes() { return nodes; }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return clazz.cast(value);
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    /** Records a matched node; the command to run is the one of the last node matched. */
    public void withNode(CommandNode<S> node, int start, int end) {
        nodes.add(new ParsedNode<>(node, start, end));
        command = node.getCommand();
    }
}

// Stand-in for the host's com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    // Minecraft's wording of Brigadier's two dispatcher errors.
    private static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";

    private final CommandNode<S> root = new CommandNode<S>(null, s -> true) {
        @Override
        public String getName() { return ""; }

        @Override
        public void parse(StringReader reader, CommandContext<S> context) {}

        @Override
        public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            return Suggestions.empty();
        }
    };

    /** One way through the tree: the context it built, where it stopped, and why it could go no further. */
    private record Parse<S>(CommandContext<S> context, StringReader reader, List<CommandSyntaxException> errors) {}

    public CommandDispatcher() {}

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the input (a leading '/' is skipped) and runs the command of the deepest node reached. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(input, source);
        StringReader reader = parse.reader();
        if (reader.canRead()) {
            if (parse.errors().size() == 1) {
                throw parse.errors().get(0);
            }
            String why = parse.context().getNodes().isEmpty() ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT;
            throw CommandSyntaxException.at(reader, why);
        }
        CommandContext<S> context = parse.context();
        if (context.getCommand() == null) {
            throw CommandSyntaxException.at(reader, UNKNOWN_COMMAND);
        }
        return context.getCommand().run(context);
    }

    /**
     * The completions for the word being typed at the end of the input, sorted; each replaces the
     * input from the start of that word (for a greedy string, from the start of the string).
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        Parse<S> parse = parse(input, source);
        // The parent is the last node whose text ends before the end of the input; every child of
        // it may complete what follows.
        CommandNode<S> parent = root;
        int start = input.startsWith("/") ? 1 : 0;
        for (CommandContext.ParsedNode<S> n : parse.context().getNodes()) {
            if (n.end() < input.length()) {
                parent = n.node();
                start = n.end() + 1;
            }
        }
        TreeSet<String> out = new TreeSet<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (child.canUse(source) && start <= input.length()) {
                try {
                    out.addAll(child.listSuggestions(parse.context(), new SuggestionsBuilder(input, start)).join().getList());
                } catch (CommandSyntaxException e) {
                    // A provider that cannot suggest here offers nothing, as in the game.
                }
            }
        }
        return new ArrayList<>(out);
    }

    private Parse<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        if (reader.canRead() && reader.peek() == '/') {
            reader.skip();
        }
        return parseNodes(root, reader, new CommandContext<>(source));
    }

    // Tries every relevant child on its own copy of the reader and context and keeps the best
    // branch: one that read the whole input, then one without errors, then the first tried.
    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> contextSoFar) {
        S source = contextSoFar.getSource();
        List<CommandSyntaxException> errors = new ArrayList<>();
        Parse<S> best = null;
        int start = original.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) {
                continue;
            }
            CommandContext<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.at(reader,
                            "Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            context.withNode(child, start, reader.getCursor());
            Parse<S> parse;
            if (reader.canRead(2)) {
                reader.skip();
                parse = parseNodes(child, reader, context);
            } else {
                parse = new Parse<>(context, reader, List.of());
            }
            if (best == null || better(parse, best)) {
                best = parse;
            }
        }
        return best != null ? best : new Parse<>(contextSoFar, original, errors);
    }

    private static boolean better(Parse<?> a, Parse<?> b) {
        if (a.reader().canRead() != b.reader().canRead()) {
            return !a.reader().canRead();
        }
        return a.errors().isEmpty() && !b.errors().isEmpty();
    }
}

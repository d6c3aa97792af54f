// Stand-in for the host's com.mojang.brigadier.suggestion.SuggestionProvider.
package com.mojang.brigadier.suggestion;

import java.util.concurrent.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface SuggestionProvider<S> {
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> a0, SuggestionsBuilder a1) throws CommandSyntaxException;
}

// Stand-in for the host's com.mojang.brigadier.suggestion.SuggestionProvider.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface SuggestionProvider<S> {
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> a0, SuggestionsBuilder a1) throws CommandSyntaxException;
}

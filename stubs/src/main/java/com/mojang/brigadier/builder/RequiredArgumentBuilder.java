// Stand-in for the host's com.mojang.brigadier.builder.RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S,RequiredArgumentBuilder<S,T>> {
    public RequiredArgumentBuilder() {}
    public RequiredArgumentBuilder<S,T> suggests(SuggestionProvider<S> a0) { return null; }
}

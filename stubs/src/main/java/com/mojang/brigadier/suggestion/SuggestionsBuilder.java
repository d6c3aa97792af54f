// Stand-in for the host's com.mojang.brigadier.suggestion.SuggestionsBuilder.
package com.mojang.brigadier.suggestion;


public class SuggestionsBuilder {
    public SuggestionsBuilder() {}
}

// Stand-in for the host's com.mojang.brigadier.suggestion.Suggestions.
package com.mojang.brigadier.suggestion;


public class Suggestions {
    public Suggestions() {}
}

// Stand-in for the host's com.mojang.brigadier.builder.LiteralArgumentBuilder.
package com.mojang.brigadier.builder;


public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S,LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder() {}
}

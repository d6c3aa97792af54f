// Stand-in for the host's com.mojang.brigadier.tree.LiteralCommandNode.
package com.mojang.brigadier.tree;


public class LiteralCommandNode<S> {
    public LiteralCommandNode() {}
}

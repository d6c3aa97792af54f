// Stand-in for the host's com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    public CommandDispatcher() {}
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> a0) { return null; }
}

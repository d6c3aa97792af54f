// Stand-in for the host's com.mojang.brigadier.context.CommandContext.
package com.mojang.brigadier.context;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class CommandContext<S> {
    public CommandContext() {}
    public S getSource() { return null; }
}

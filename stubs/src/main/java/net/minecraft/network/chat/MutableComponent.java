// Stand-in for the host's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.ChatFormatting;

public abstract class MutableComponent implements Component {
    public MutableComponent() {}
    public MutableComponent withStyle(ChatFormatting a0) { return null; }
}

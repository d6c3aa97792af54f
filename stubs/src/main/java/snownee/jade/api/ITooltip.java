// Stand-in for the host's snownee.jade.api.ITooltip.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.network.chat.Component;

public interface ITooltip {
    default void add(Component a0) {}
}

// Stand-in for the host's snownee.jade.api.IComponentProvider.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import snownee.jade.api.config.IPluginConfig;

public interface IComponentProvider<T extends Accessor<?>> extends IJadeProvider {
    default void appendTooltip(ITooltip a0, T a1, IPluginConfig a2) {}
}

// Stand-in for the host's snownee.jade.api.IServerDataProvider.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IServerDataProvider<T extends Accessor<?>> extends IJadeProvider {
    default boolean shouldRequestData(T a0) { return false; }
}

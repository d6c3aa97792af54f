// Stand-in for the host's snownee.jade.api.IWailaCommonRegistration.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IWailaCommonRegistration {
    default void registerBlockDataProvider(IServerDataProvider<BlockAccessor> a0, Class<?> a1) {}
}

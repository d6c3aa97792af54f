// Stand-in for the host's snownee.jade.api.IWailaPlugin.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration a0) {}
    default void registerClient(IWailaClientRegistration a0) {}
}

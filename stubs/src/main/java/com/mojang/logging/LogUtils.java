// Stand-in for the host's com.mojang.logging.LogUtils.
package com.mojang.logging;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import org.slf4j.Logger;

public class LogUtils {
    public LogUtils() {}
    public static Logger getLogger() { return null; }
}

// Stand-in for the host's snownee.jade.api.WailaPlugin.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) public @interface WailaPlugin {
}

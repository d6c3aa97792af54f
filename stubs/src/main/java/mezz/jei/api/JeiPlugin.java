// Stand-in for the host's mezz.jei.api.JeiPlugin.
package mezz.jei.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) public @interface JeiPlugin {
}

// Stand-in for the host's mezz.jei.api.ingredients.subtypes.UidContext.
package mezz.jei.api.ingredients.subtypes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum UidContext {
    INSTANCE;
}

// Stand-in for the host's mezz.jei.api.helpers.IJeiHelpers.
package mezz.jei.api.helpers;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IJeiHelpers {
    default IGuiHelper getGuiHelper() { return null; }
}

// Stand-in for the host's mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter.
package mezz.jei.api.ingredients.subtypes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface ISubtypeInterpreter<T> {
    Object getSubtypeData(T a0, UidContext a1);
}

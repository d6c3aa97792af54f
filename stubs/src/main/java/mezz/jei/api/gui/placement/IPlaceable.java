// Stand-in for the host's mezz.jei.api.gui.placement.IPlaceable.
package mezz.jei.api.gui.placement;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IPlaceable<THIS extends IPlaceable<THIS>> {
    default THIS setPosition(int a0, int a1) { return null; }
}

// Stand-in for the host's mezz.jei.api.gui.drawable.IDrawable.
package mezz.jei.api.gui.drawable;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IDrawable {
}

// Stand-in for the host's net.minecraft.core.component.DataComponentType.
package net.minecraft.core.component;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface DataComponentType<T> {
}

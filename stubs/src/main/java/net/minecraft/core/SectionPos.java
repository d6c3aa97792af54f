// Stand-in for the host's net.minecraft.core.SectionPos.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class SectionPos {
    public SectionPos() {}
    public static int blockToSectionCoord(int a0) { return 0; }
    public static int sectionToBlockCoord(int a0) { return 0; }
}

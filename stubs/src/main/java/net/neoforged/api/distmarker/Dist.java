// Stand-in for the host's net.neoforged.api.distmarker.Dist.
package net.neoforged.api.distmarker;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum Dist {
    CLIENT;
}

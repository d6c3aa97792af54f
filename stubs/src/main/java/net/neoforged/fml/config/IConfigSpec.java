// Stand-in for the host's net.neoforged.fml.config.IConfigSpec.
package net.neoforged.fml.config;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IConfigSpec {
}

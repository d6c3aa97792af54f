// Stand-in for the host's net.neoforged.fml.IExtensionPoint.
package net.neoforged.fml;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface IExtensionPoint {
}

// Stand-in for the host's net.neoforged.fml.common.Mod.
package net.neoforged.fml.common;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME) public @interface Mod {
    Dist[] dist() default {};
    String value() default "";
}

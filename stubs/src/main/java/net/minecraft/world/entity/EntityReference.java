// Stand-in for the host's net.minecraft.world.entity.EntityReference.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class EntityReference<T> {
    public EntityReference() {}
    public static <T> EntityReference<T> of(T a0) { return null; }
}

// Stand-in for the host's net.minecraft.world.entity.EntityEvent.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class EntityEvent {
    public EntityEvent() {}
    @Retention(RetentionPolicy.RUNTIME) public @interface Value {
    }
}

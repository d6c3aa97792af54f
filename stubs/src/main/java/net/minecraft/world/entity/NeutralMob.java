// Stand-in for the host's net.minecraft.world.entity.NeutralMob.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface NeutralMob {
    default void setPersistentAngerTarget(EntityReference<LivingEntity> a0) {}
    default void startPersistentAngerTimer() {}
}

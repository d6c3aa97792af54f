// Stand-in for the host's net.minecraft.world.entity.projectile.ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class ThrowableProjectile extends Projectile {
    public ThrowableProjectile() {}
}

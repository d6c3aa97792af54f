// Stand-in for the host's net.minecraft.core.particles.ParticleType.
package net.minecraft.core.particles;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public abstract class ParticleType<T extends ParticleOptions> {
    public ParticleType() {}
}

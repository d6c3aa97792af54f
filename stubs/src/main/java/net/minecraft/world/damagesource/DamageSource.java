// Stand-in for the host's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.tags.TagKey;

public class DamageSource {
    public DamageSource() {}
    public boolean is(TagKey<DamageType> a0) { return false; }
}

// Stand-in for the host's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSources() {}
    public DamageSource mobAttack(LivingEntity a0) { return null; }
}

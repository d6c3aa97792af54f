// Stand-in for the host's net.minecraft.core.particles.ItemParticleOption.
package net.minecraft.core.particles;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.item.ItemStackTemplate;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption() {}
    public ItemParticleOption(ParticleType<ItemParticleOption> a0, ItemStackTemplate a1) {}
}

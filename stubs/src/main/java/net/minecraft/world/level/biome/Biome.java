// Stand-in for the host's net.minecraft.world.level.biome.Biome.
package net.minecraft.world.level.biome;

/** A biome; which one a column is and its tags (is_ocean) are all the jobs read. */
public final class Biome {
}

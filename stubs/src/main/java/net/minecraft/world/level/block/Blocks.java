// Stand-in for the host's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;


public class Blocks {
    public Blocks() {}
    public static final Block AIR = null;
    public static final Block BASALT = null;
    public static final Block BLACKSTONE = null;
    public static final Block CLAY = null;
    public static final Block COAL_ORE = null;
    public static final Block DIRT = null;
    public static final Block GRASS_BLOCK = null;
    public static final Block GRAVEL = null;
    public static final Block LAVA = null;
    public static final Block MAGMA_BLOCK = null;
    public static final Block MYCELIUM = null;
    public static final Block PODZOL = null;
    public static final Block RED_SAND = null;
    public static final Block RED_SANDSTONE = null;
    public static final Block SANDSTONE = null;
    public static final Block SNOW_BLOCK = null;
    public static final Block STONE = null;
    public static final Block WATER = null;
}

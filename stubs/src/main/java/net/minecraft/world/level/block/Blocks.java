// Stand-in for the host's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluids;

/**
 * The vanilla blocks the mod, its default config, the world generator, the jobs and the
 * stand-in's data files name; hardness values are the game's.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of().air()));
    /**
     * The game's fire block has age and side properties; this plain block has none.
     */
    public static final Block FIRE = register("fire", new Block(Block.Properties.of().strength(0).noCollision()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Block.Properties.of().strength(100).noCollision()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Block.Properties.of().strength(100).noCollision()));
    public static final Block BEDROCK = rock("bedrock", -1);
    public static final Block STONE = rock("stone", 1.5F);
    public static final Block COBBLESTONE = rock("cobblestone", 2);
    public static final Block ANDESITE = rock("andesite", 1.5F);
    public static final Block GRANITE = rock("granite", 1.5F);
    public static final Block DIORITE = rock("diorite", 1.5F);
    public static final Block TUFF = rock("tuff", 1.5F);
    public static final Block DEEPSLATE = rock("deepslate", 3);
    public static final Block COBBLED_DEEPSLATE = rock("cobbled_deepslate", 3.5F);
    public static final Block BASALT = rock("basalt", 1.25F);
    public static final Block SMOOTH_BASALT = rock("smooth_basalt", 1.25F);
    public static final Block BLACKSTONE = rock("blackstone", 1.5F);
    public static final Block MAGMA_BLOCK = rock("magma_block", 0.5F);
    public static final Block OBSIDIAN = rock("obsidian", 50);
    public static final Block NETHERRACK = rock("netherrack", 0.4F);
    public static final Block END_STONE = rock("end_stone", 3);
    public static final Block SANDSTONE = rock("sandstone", 0.8F);
    public static final Block RED_SANDSTONE = rock("red_sandstone", 0.8F);
    public static final Block GLASS = rock("glass", 0.3F);
    public static final Block DIRT = rock("dirt", 0.5F);
    public static final Block GRASS_BLOCK = rock("grass_block", 0.6F);
    public static final Block PODZOL = rock("podzol", 0.5F);
    public static final Block MYCELIUM = rock("mycelium", 0.6F);
    public static final Block CLAY = rock("clay", 0.6F);
    public static final Block SNOW_BLOCK = rock("snow_block", 0.2F);
    public static final Block SAND = register("sand", new FallingBlock(Block.Properties.of().strength(0.5F)));
    public static final Block RED_SAND = register("red_sand", new FallingBlock(Block.Properties.of().strength(0.5F)));
    public static final Block GRAVEL = register("gravel", new FallingBlock(Block.Properties.of().strength(0.6F)));
    /**
     * A plain cube here, without the axis property the game's log has.
     */
    public static final Block OAK_LOG = rock("oak_log", 2);
    public static final Block OAK_PLANKS = rock("oak_planks", 2);
    /**
     * The game's leaves have distance, persistent and waterlogged properties; this plain block has
     * none.
     */
    public static final Block OAK_LEAVES = rock("oak_leaves", 0.2F);
    public static final Block COAL_ORE = rock("coal_ore", 3);
    public static final Block IRON_ORE = rock("iron_ore", 3);
    public static final Block COPPER_ORE = rock("copper_ore", 3);
    public static final Block GOLD_ORE = rock("gold_ore", 3);
    public static final Block LAPIS_ORE = rock("lapis_ore", 3);
    /**
     * The game's redstone ore has a lit property; this plain block has none.
     */
    public static final Block REDSTONE_ORE = rock("redstone_ore", 3);
    public static final Block DIAMOND_ORE = rock("diamond_ore", 3);
    public static final Block EMERALD_ORE = rock("emerald_ore", 3);
    public static final Block NETHER_QUARTZ_ORE = rock("nether_quartz_ore", 3);
    public static final Block DEEPSLATE_COAL_ORE = rock("deepslate_coal_ore", 4.5F);
    public static final Block DEEPSLATE_IRON_ORE = rock("deepslate_iron_ore", 4.5F);
    public static final Block DEEPSLATE_COPPER_ORE = rock("deepslate_copper_ore", 4.5F);
    public static final Block DEEPSLATE_GOLD_ORE = rock("deepslate_gold_ore", 4.5F);
    public static final Block DEEPSLATE_LAPIS_ORE = rock("deepslate_lapis_ore", 4.5F);
    public static final Block DEEPSLATE_REDSTONE_ORE = rock("deepslate_redstone_ore", 4.5F);
    public static final Block DEEPSLATE_DIAMOND_ORE = rock("deepslate_diamond_ore", 4.5F);
    public static final Block DEEPSLATE_EMERALD_ORE = rock("deepslate_emerald_ore", 4.5F);
    public static final Block ANCIENT_DEBRIS = rock("ancient_debris", 30);
    public static final Block CAULDRON = register("cauldron", new CauldronBlock(Block.Properties.of().strength(2).partial()));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Block.Properties.of().strength(2).partial().blockEntity()));
    /**
     * A plain Block here, without the facing, type and waterlogged properties of the game's chest.
     */
    public static final Block CHEST = register("chest", new Block(Block.Properties.of().strength(2.5F).partial().blockEntity()));

    private Blocks() {}

    /** A plain full, solid cube. */
    private static Block rock(String name, float hardness) {
        // Each block made here gets only a hardness, with none of the tool, sound or other
        // settings the game gives it.
        return register(name, new Block(Block.Properties.of().strength(hardness)));
    }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", name), block);
        return block;
    }
}

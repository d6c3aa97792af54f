// Stand-in for the host's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Every block with an item gets a BlockItem under the block's id; then the plain items. */
public final class Items {
    /**
     * A plain Item bound to no block here; the game's air item belongs to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));

    static {
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block.properties().hasItem) {
                register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
            }
        }
    }

    public static final Item CAMPFIRE = Blocks.CAMPFIRE.asItem();
    public static final Item CAULDRON = Blocks.CAULDRON.asItem();
    public static final Item CHEST = Blocks.CHEST.asItem();
    public static final Item COBBLESTONE = Blocks.COBBLESTONE.asItem();
    public static final Item GLASS = Blocks.GLASS.asItem();
    public static final Item IRON_ORE = Blocks.IRON_ORE.asItem();
    public static final Item OAK_LOG = Blocks.OAK_LOG.asItem();
    public static final Item SAND = Blocks.SAND.asItem();
    public static final Item STONE = Blocks.STONE.asItem();
    /**
     * Plain items in this stub, so use always passes; in the game the potion and ender eye have
     * their own item classes that act on use.
     */
    public static final Item STICK = plain("stick", 64);
    public static final Item BOOK = plain("book", 64);
    public static final Item ENCHANTED_BOOK = plain("enchanted_book", 1);
    public static final Item POTION = plain("potion", 1);
    public static final Item GLASS_BOTTLE = plain("glass_bottle", 64);
    public static final Item ENDER_EYE = plain("ender_eye", 64);
    public static final Item BLAZE_ROD = plain("blaze_rod", 64);
    public static final Item IRON_INGOT = plain("iron_ingot", 64);
    public static final Item RAW_IRON = plain("raw_iron", 64);
    public static final Item CHARCOAL = plain("charcoal", 64);
    public static final Item BREAD = plain("bread", 64);
    public static final Item BONE = plain("bone", 64);
    public static final Item STRING = plain("string", 64);
    public static final Item IRON_PICKAXE = plain("iron_pickaxe", 1);
    public static final Item DIAMOND_SWORD = plain("diamond_sword", 1);
    public static final Item DIAMOND_HELMET = plain("diamond_helmet", 1);
    public static final Item DIAMOND_CHESTPLATE = plain("diamond_chestplate", 1);
    public static final Item DIAMOND_LEGGINGS = plain("diamond_leggings", 1);
    public static final Item DIAMOND_BOOTS = plain("diamond_boots", 1);
    public static final Item NETHERITE_CHESTPLATE = plain("netherite_chestplate", 1);

    private Items() {}

    private static Item plain(String name, int maxStackSize) {
        return register(name, new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", name), item);
        return item;
    }
}

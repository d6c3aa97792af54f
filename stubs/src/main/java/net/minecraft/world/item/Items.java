// Stand-in for the host's net.minecraft.world.item.Items.
package net.minecraft.world.item;


public class Items {
    public static final Item GLASS_BOTTLE = null;
    public Items() {}
    public static final Item BLAZE_ROD = null;
    public static final Item BOOK = null;
    public static final Item CAMPFIRE = null;
    public static final Item CAULDRON = null;
    public static final Item DIAMOND_BOOTS = null;
    public static final Item DIAMOND_SWORD = null;
    public static final Item ENCHANTED_BOOK = null;
    public static final Item ENDER_EYE = null;
    public static final Item IRON_PICKAXE = null;
    public static final Item NETHERITE_CHESTPLATE = null;
    public static final Item POTION = null;
    public static final Item STICK = null;
}

// Stand-in for the host's net.minecraft.core.component.DataComponents.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<net.minecraft.world.item.alchemy.PotionContents> POTION_CONTENTS = null;
    public DataComponents() {}
    public static final DataComponentType<Component> CUSTOM_NAME = null;
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = null;
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = null;
}

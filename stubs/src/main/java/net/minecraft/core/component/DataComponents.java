// Stand-in for the host's net.minecraft.core.component.DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Custom names save as plain text here, unlike the host, whose codec keeps styling, so a name's
 * colour is lost on reload.
 */
public final class DataComponents {
    /** Saved as its plain text. */
    public static final DataComponentType<Component> CUSTOM_NAME =
            register("custom_name", Codec.STRING.xmap(s -> Component.literal(s), Component::getString));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("stored_enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", PotionContents.CODEC);

    private DataComponents() {}

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        DataComponentType<T> type = new DataComponentType<>(id.toString(), codec);
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(id, type);
        return type;
    }
}

/*
 * Declares tag keys in the mod's namespace for items, entity types and enchantments. Only the keys
 * are created here; which entries each tag holds depends on the tag data loaded by the game.
 */
package com.dalvevel.lavadynamics.data;

import com.dalvevel.lavadynamics.LavaDynamics;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ModTags {

    /**
     * Item tag key lavadynamics:volcano_casting_enchantable.
     */
    public static final TagKey<Item> VOLCANO_CASTING_ENCHANTABLE = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "volcano_casting_enchantable"));

    /** Entity types exempt from casting-wand aggro. */
    public static final TagKey<EntityType<?>> WAND_AGGRO_EXCLUDE = TagKey.create(Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "wand_aggro_exclude"));

    /**
     * Enchantment tag key lavadynamics:volcano_casting.
     */
    public static final TagKey<Enchantment> VOLCANO_CASTING = TagKey.create(Registries.ENCHANTMENT,
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "volcano_casting"));

    private ModTags() {
    }
}

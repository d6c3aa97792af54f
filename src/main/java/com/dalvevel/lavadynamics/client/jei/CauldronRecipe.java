package com.dalvevel.lavadynamics.client.jei;

import net.minecraft.world.item.ItemStack;

/**
 * One Vulcanization Cauldron recipe: three ingredients, three crafting stations and the orb
 * result. Inputs are stored as ready stacks with their final count.
 */
public record CauldronRecipe(
        ItemStack fireResistance,
        ItemStack harming,
        ItemStack eye,
        ItemStack blazeRod,
        ItemStack cauldron,
        ItemStack campfire,
        ItemStack result) {}

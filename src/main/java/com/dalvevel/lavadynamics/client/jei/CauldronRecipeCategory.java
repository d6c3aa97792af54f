/*
 * Lays out the single Vulcanization Cauldron recipe for JEI: three inputs joined by plus signs, an
 * arrow to the orb, station slots on a second row, and a wrapped hint at the bottom. The plugin
 * creates it and adds recipes and catalysts under TYPE.
 */
package com.dalvevel.lavadynamics.client.jei;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.item.ModItems;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public final class CauldronRecipeCategory implements IRecipeCategory<CauldronRecipe> {
    /**
     * Resolves to lavadynamics:vulcanization_cauldron; the plugin uses this same constant, so its
     * recipes and catalysts land here.
     */
    public static final IRecipeType<CauldronRecipe> TYPE = IRecipeType.create(
            LavaDynamics.MOD_ID, "vulcanization_cauldron", CauldronRecipe.class);

    private static final int WIDTH = 176;
    private static final int HEIGHT = 86;

    private final IDrawable icon;
    private final IGuiHelper gui;

    public CauldronRecipeCategory(IGuiHelper gui) {
        this.gui = gui;
        this.icon = gui.createDrawableItemLike(ModItems.ORB.get());
    }

    @Override
    public IRecipeType<CauldronRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.lavadynamics.category.cauldron");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CauldronRecipe recipe, IFocusGroup focuses) {
        // Inputs sit 36 px apart at x 8, 44 and 80, leaving an 18 px gap after each 18 px slot for
        // a plus sign or the arrow.
        builder.addInputSlot(8, 18).addItemStacks(List.of(recipe.fireResistance()));
        builder.addInputSlot(44, 18).addItemStacks(List.of(recipe.harming()));
        builder.addInputSlot(80, 18).addItemStacks(List.of(recipe.eye()));
        builder.addOutputSlot(134, 18).addItemStacks(List.of(recipe.result()));

        builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 44, 44).addItemStacks(List.of(recipe.campfire()));
        builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 62, 44).addItemStacks(List.of(recipe.cauldron()));
        builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 80, 44).addItemStacks(List.of(recipe.blazeRod()));
    }

    @Override
    public void createRecipeExtras(
            IRecipeExtrasBuilder builder, CauldronRecipe recipe, IFocusGroup focuses) {
        // Plus signs fill the gaps from 26 to 44 and from 62 to 80; the arrow at 104 sits between
        // the last input's edge at 98 and the output at 134.
        builder.addDrawableWidget(gui.getRecipePlusSign()).setPosition(30, 22);
        builder.addDrawableWidget(gui.getRecipePlusSign()).setPosition(66, 22);
        builder.addDrawableWidget(gui.getRecipeArrow()).setPosition(104, 18);
        // The hint box is WIDTH - 8 = 168 px wide at x 4, leaving 4 px on each side; its 20 px
        // height from y 64 ends at 84, inside the 86 px canvas.
        builder.addText(
                        Component.translatable("jei.lavadynamics.category.cauldron.hint"),
                        WIDTH - 8,
                        20)
                .setPosition(4, 64);
    }
}

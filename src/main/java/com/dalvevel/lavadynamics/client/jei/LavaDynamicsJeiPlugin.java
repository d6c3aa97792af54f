/*
 * Feeds JEI on the client. It tells wand sticks apart from plain sticks, shows the cauldron recipe
 * and two anvil recipes with info pages, and, once JEI is running, hides anvil recipes that touch
 * the casting enchantment according to VulcanAnvilPolicy. Every enchantment-dependent step needs
 * registry access from the client level or connection. Without it, the subtype check and the
 * hiding step do nothing, while recipe registration throws. shouldHide hands each recipe's id to
 * the policy together with whether the recipe involves the enchantment.
 */
package com.dalvevel.lavadynamics.client.jei;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.item.ModItems;
import com.dalvevel.lavadynamics.vulcan.VulcanAnvilPolicy;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jspecify.annotations.Nullable;

/**
 * JEI integration: a stick subtype for sticks carrying the casting enchantment (the wand),
 * the Vulcanization Cauldron recipe category, anvil recipes (orb + book, and stick +
 * casting book), info pages, and hiding of anvil recipes involving the casting enchantment
 * as decided by {@link VulcanAnvilPolicy}.
 */
@JeiPlugin
public final class LavaDynamicsJeiPlugin implements IModPlugin {

    private static final Identifier UID = Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "jei_plugin");

    @Override
    public Identifier getPluginUid() {
        return UID;
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Sticks whose applied casting level is above 0 get the subtype "volcano_casting", so JEI
        // lists the wand as its own entry. Null means no subtype, which is also the answer when
        // the registries or the enchantment holder are unavailable.
        ISubtypeInterpreter<ItemStack> wand = (stack, context) -> {
            var access = registriesOrNull();
            if (access == null) return null;
            Holder<Enchantment> h = VulcanEnchantments.holder(access);
            if (h == null) return null;
            return VulcanEnchantments.appliedLevel(stack, h) > 0 ? "volcano_casting" : null;
        };
        registration.registerSubtypeInterpreter(Items.STICK, wand);
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CauldronRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Throws IllegalStateException when neither a level nor a connection exists, unlike the
        // subtype and hiding steps, which skip.
        HolderLookup.Provider access = registries();

        // The count of 9 is what the recipe view shows on each potion slot; the eye, rod and
        // stations stay at 1.
        ItemStack fire = PotionContents.createItemStack(Items.POTION, Potions.LONG_FIRE_RESISTANCE);
        fire.setCount(9);
        ItemStack harm = PotionContents.createItemStack(Items.POTION, Potions.STRONG_HARMING);
        harm.setCount(9);
        ItemStack eye = new ItemStack(Items.ENDER_EYE);
        ItemStack rod = new ItemStack(Items.BLAZE_ROD);
        ItemStack cauldron = new ItemStack(Items.CAULDRON);
        ItemStack campfire = new ItemStack(Items.CAMPFIRE);
        ItemStack orb = new ItemStack(ModItems.ORB.get());
        registration.addRecipes(CauldronRecipeCategory.TYPE, List.of(
                new CauldronRecipe(fire, harm, eye, rod, cauldron, campfire, orb)));

        IVanillaRecipeFactory factory = registration.getVanillaRecipeFactory();
        ItemStack book = new ItemStack(Items.BOOK);
        // castingBook and wand are built from registry access because the enchantment is looked up
        // as a registry holder.
        ItemStack castingBook = VulcanEnchantments.enchantedBook(access);
        ItemStack stick = new ItemStack(Items.STICK);
        ItemStack wand = VulcanEnchantments.wand(access);
        // The first recipe receives copies of orb, book and castingBook, while the second recipe
        // and the info pages below use the original stacks. Both recipes take their ids from
        // VulcanAnvilPolicy constants.
        registration.addRecipes(RecipeTypes.ANVIL, List.of(
                factory.createAnvilRecipe(
                        List.of(orb.copy()), List.of(book.copy()), List.of(castingBook.copy()),
                        Identifier.parse(VulcanAnvilPolicy.JEI_ORB_AND_BOOK)),
                factory.createAnvilRecipe(
                        List.of(stick), List.of(castingBook), List.of(wand),
                        Identifier.parse(VulcanAnvilPolicy.JEI_STICK_AND_BOOK))));

        registration.addIngredientInfo(orb, VanillaTypes.ITEM_STACK,
                Component.translatable("jei.lavadynamics.info.orb"));
        registration.addIngredientInfo(castingBook, VanillaTypes.ITEM_STACK,
                Component.translatable("jei.lavadynamics.info.book"));
        registration.addIngredientInfo(wand, VanillaTypes.ITEM_STACK,
                Component.translatable("jei.lavadynamics.info.wand"));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Cauldron, campfire and blaze rod act as catalysts, so looking up uses of any of them
        // opens the cauldron category.
        registration.addRecipeCatalysts(CauldronRecipeCategory.TYPE,
                Items.CAULDRON, Items.CAMPFIRE, Items.BLAZE_ROD);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        HolderLookup.Provider access = registriesOrNull();
        if (access == null) return;
        Holder<Enchantment> h = VulcanEnchantments.holder(access);
        if (h == null) return;

        // Checks every anvil recipe JEI knows at this point, including the two registered above,
        // and collects the ones the policy says to hide.
        List<IJeiAnvilRecipe> hide = jeiRuntime.getRecipeManager()
                .createRecipeLookup(RecipeTypes.ANVIL)
                .get()
                .filter(recipe -> shouldHide(recipe, h))
                .toList();
        // hideRecipes is skipped when nothing matched.
        if (!hide.isEmpty()) {
            jeiRuntime.getRecipeManager().hideRecipes(RecipeTypes.ANVIL, hide);
        }
    }

    /**
     * involves becomes true when any left input, right input or output carries the casting
     * enchantment, and the policy makes the final decision from that flag and the id string, or
     * null. For the stick + casting book recipe, the book and the wand make involves true, and the
     * policy receives the JEI_STICK_AND_BOOK id.
     */
    static boolean shouldHide(IJeiAnvilRecipe recipe, Holder<Enchantment> h) {
        boolean involves = false;
        for (ItemStack s : recipe.getLeftInputs()) {
            if (VulcanEnchantments.hasCasting(s, h)) involves = true;
        }
        for (ItemStack s : recipe.getRightInputs()) {
            if (VulcanEnchantments.hasCasting(s, h)) involves = true;
        }
        for (ItemStack s : recipe.getOutputs()) {
            if (VulcanEnchantments.hasCasting(s, h)) involves = true;
        }
        Identifier uid = recipe.getUid();
        return VulcanAnvilPolicy.shouldHideJeiAnvilRecipe(uid == null ? null : uid.toString(), involves);
    }

    private static HolderLookup.Provider registries() {
        var provider = registriesOrNull();
        if (provider == null) {
            throw new IllegalStateException("JEI recipes registered with no client registries");
        }
        return provider;
    }

    /**
     * Prefers the current level's registry access, falls back to the connection's when no level
     * exists yet, and returns null when neither exists.
     */
    private static HolderLookup.@Nullable Provider registriesOrNull() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) return mc.level.registryAccess();
        if (mc.getConnection() != null) return mc.getConnection().registryAccess();
        return null;
    }
}

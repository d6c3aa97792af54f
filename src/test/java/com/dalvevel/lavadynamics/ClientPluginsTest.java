/*
 * Checks the mod's client-side hooks against a started game: the config screen factory, the orb's
 * entity renderer, the creative tab, the JEI plugin's anvil recipes and cauldron category, and the
 * Jade line for a cauldron brew. Each test first calls start, passing true for every client check;
 * the last test passes false and expects JEI to refuse to run. The Jade test drives
 * CauldronBrewing through real right-clicks and then reads the tooltip, so its expected strings
 * follow CauldronBrewing.statusLine and its count of 9 potions per kind.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvevel.lavadynamics.client.jei.CauldronRecipeCategory;
import com.dalvevel.lavadynamics.entity.ModEntities;
import com.dalvevel.lavadynamics.item.ModItems;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import standin.HostActions;
import standin.JeiRuntime;

class ClientPluginsTest extends ServerFixture {
    @Test
    void clientStartRegistersScreenRendererAndTab() {
        start(true);
        var container = server.loader().container("lavadynamics");
        // The factory is given no parent screen; it must still build a ConfigurationScreen bound
        // to this mod's own container.
        var screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        assertEquals("lavadynamics", assertInstanceOf(ConfigurationScreen.class, screen).getContainer().getModId());
        // The renderer map is keyed by the registered entity type, so the orb's type must be the
        // same instance the client registered its renderer for.
        assertTrue(server.loader().renderers().containsKey(ModEntities.VULCAN_ORB.get()));
        // The tab is found by its registry id; the checks below need its name, its icon and its
        // contents.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("lavadynamics:lavadynamics"));
        assertEquals("Lava Dynamics", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.ORB.get()));
        assertTrue(tab.getDisplayItems().stream().anyMatch(s -> s.is(ModItems.ORB.get())));
    }

    @Test
    void jeiListsCauldronAnvilRecipesAndHidesCastingOnStick() {
        start(true);
        JeiRuntime jei = HostActions.jeiRun(Minecraft.getInstance().level.registryAccess());
        // Only anvil recipes in the lavadynamics namespace are kept, so JEI's own generated anvil
        // recipes do not count; the cast expects every anvil recipe to be an IJeiAnvilRecipe.
        List<IJeiAnvilRecipe> own = jei.recipes(RecipeTypes.ANVIL).stream().map(r -> (IJeiAnvilRecipe) r)
                .filter(r -> r.getUid().getNamespace().equals("lavadynamics")).toList();
        // The list comparison fixes the order, which is why index 1 below is the stick-and-book
        // recipe.
        assertEquals(List.of("lavadynamics:anvil/orb_and_book", "lavadynamics:anvil/stick_and_book"),
                own.stream().map(r -> r.getUid().toString()).toList());
        own.forEach(r -> assertFalse(jei.hidden(RecipeTypes.ANVIL).contains(r)));
        // The stick made by the mod's recipe carries the casting, so JEI tells it apart by the
        // subtype "volcano_casting", while a plain stick has none.
        assertEquals("volcano_casting", jei.subtype(own.get(1).getOutputs().get(0)));
        assertNull(jei.subtype(new ItemStack(Items.STICK)));
        // Exactly one anvil recipe is hidden: JEI's generated recipe that applies the casting to a
        // stick, which would show the same result as the mod's stick_and_book recipe.
        assertEquals(List.of("minecraft:anvil/lavadynamics.volcano_casting/minecraft.stick"),
                jei.hidden(RecipeTypes.ANVIL).stream().map(r -> ((IJeiAnvilRecipe) r).getUid().toString()).toList());

        var cat = jei.categories().get(CauldronRecipeCategory.TYPE);
        // The category is drawn 176 pixels wide and 86 pixels high.
        assertEquals(176, cat.getWidth());
        assertEquals(86, cat.getHeight());
        List<JeiRuntime.Layout> layouts = jei.layouts(CauldronRecipeCategory.TYPE);
        assertEquals(1, layouts.size());
        // Inputs in slot order: 9 long Fire Resistance potions, 9 Harming II potions, then one Eye
        // of Ender, which are the amounts CauldronBrewing asks for.
        List<ItemStack> in = stacks(layouts.get(0), RecipeIngredientRole.INPUT);
        assertEquals(9, in.get(0).getCount());
        assertTrue(in.get(0).get(DataComponents.POTION_CONTENTS).is(Potions.LONG_FIRE_RESISTANCE));
        assertEquals(9, in.get(1).getCount());
        assertTrue(in.get(1).get(DataComponents.POTION_CONTENTS).is(Potions.STRONG_HARMING));
        assertTrue(in.get(2).is(Items.ENDER_EYE) && in.get(2).getCount() == 1);
        assertTrue(stacks(layouts.get(0), RecipeIngredientRole.OUTPUT).get(0).is(ModItems.ORB.get()));
        // Station slots go campfire, cauldron, blaze rod in the layout, while the catalyst list
        // puts the cauldron first, so each order is checked on its own.
        assertEquals(List.of(Items.CAMPFIRE, Items.CAULDRON, Items.BLAZE_ROD),
                stacks(layouts.get(0), RecipeIngredientRole.CRAFTING_STATION).stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(Items.CAULDRON, Items.CAMPFIRE, Items.BLAZE_ROD), jei.catalysts(CauldronRecipeCategory.TYPE));
        assertEquals(3, jei.infos().size());
    }

    /**
     * Flattens every stack of every slot with the given role, in slot order; a slot holding
     * several alternatives adds all of them.
     */
    private static List<ItemStack> stacks(JeiRuntime.Layout layout, RecipeIngredientRole role) {
        return layout.slots().stream().filter(s -> s.role() == role).flatMap(s -> s.stacks().stream()).toList();
    }

    @Test
    void jadeShowsBrewOfLookedAtCauldron() {
        start(true);
        ServerLevel level = server.overworld();
        // The cauldron sits at y 100 over a lit campfire, which is the condition
        // hasLitCampfireUnder reads from the block below.
        BlockPos cauldron = new BlockPos(0, 100, 0);
        level.setBlock(cauldron.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true), 3);
        level.setBlock(cauldron, Blocks.CAULDRON.defaultBlockState(), 3);
        // The player stands one block above the cauldron with pitch 90, looking straight down, so
        // the cauldron is the block Jade reports.
        ServerPlayer player = HostActions.addPlayer(level, "Alex", 0.5, 101, 0.5, 0, 90, GameType.SURVIVAL);
        // No brew is recorded yet, so Jade shows nothing.
        assertEquals(List.of(), tooltip(player));
        // Each right-click with a long Fire Resistance potion adds one to the brew's fire count,
        // so three clicks read 3/9.
        for (int i = 0; i < 3; i++) {
            HostActions.hold(player, PotionContents.createItemStack(Items.POTION, Potions.LONG_FIRE_RESISTANCE));
            HostActions.rightClickBlock(player, cauldron);
        }
        assertEquals(List.of("Cauldron brew: fire resistance 3/9, harming 0/9, eye 0/1, campfire lit"), tooltip(player));
        // the campfire is read live, not kept with the brew
        level.setBlock(cauldron.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false), 3);
        assertEquals(List.of("Cauldron brew: fire resistance 3/9, harming 0/9, eye 0/1, campfire unlit"), tooltip(player));
        // With vulcanization turned off by the config command, the tooltip is empty again.
        run("lava_dynamics vulcanizationEnabled false");
        assertEquals(List.of(), tooltip(player));
    }

    private static List<String> tooltip(ServerPlayer player) {
        // Turns the Jade components into plain strings so the translated status line can be
        // compared as text.
        return HostActions.jadeTooltip(player).stream().map(Component::getString).toList();
    }

    @Test
    void jeiWithoutClientRegistriesRefusesRecipes() {
        start(false);
        // Started without the client, running JEI on the server's registries must throw with this
        // exact message.
        var e = assertThrows(IllegalStateException.class, () -> HostActions.jeiRun(server.overworld().registryAccess()));
        assertEquals("JEI recipes registered with no client registries", e.getMessage());
    }
}

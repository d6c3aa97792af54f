/*
 * Checks the Volcano Casting enchantment: anvil recipes that make the casting book from an orb and
 * a book, that put the casting on a stick and that refuse it elsewhere, the enchant_check command,
 * and the chance of a casting book in dungeon chest loot. Anvil results come from
 * HostActions.anvil, which returns the output, the XP cost, the number of right-slot items used
 * and whether the use was cancelled. Settings are changed through the lava_dynamics command
 * between checks within one test.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvevel.lavadynamics.item.ModItems;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import standin.GameData;
import standin.HostActions;
import standin.HostActions.Anvil;

class EnchantingTest extends ServerFixture {
    /**
     * The vanilla loot table of simple dungeon chests, where the casting book may be added.
     */
    private static final Identifier DUNGEON = Identifier.parse("minecraft:chests/simple_dungeon");

    /**
     * Starts the server and adds a survival player at (0.5, 80, 0.5) to use the anvil and open
     * chests.
     */
    private ServerPlayer player() {
        start();
        return HostActions.addPlayer(server.overworld(), "Smith", 0.5, 80, 0.5, 0, 0, GameType.SURVIVAL);
    }

    private static Holder<Enchantment> casting() {
        return VulcanEnchantments.holder(GameData.registryAccess());
    }

    private static ItemStack book() {
        return VulcanEnchantments.enchantedBook(GameData.registryAccess());
    }

    /**
     * Reads the casting level stored on a book, as opposed to applied to an item; the loot checks
     * compare it with 1.
     */
    private static int stored(ItemStack s) {
        return VulcanEnchantments.storedLevel(s, casting());
    }

    @Test
    void orbAndBookMakeCastingBookEitherOrderAndRename() {
        ServerPlayer p = player();
        // Orb on the left, three books on the right: the result is one casting book at the default
        // cost of 15 levels, and only one book is used.
        Anvil a = HostActions.anvil(p, new ItemStack(ModItems.ORB.get()), new ItemStack(Items.BOOK, 3), null);
        assertTrue(a.output().is(Items.ENCHANTED_BOOK));
        assertEquals(1, stored(a.output()));
        assertEquals(15, a.xpCost());
        assertEquals(1, a.materialCost());
        assertFalse(a.output().has(DataComponents.CUSTOM_NAME));
        // the cost follows the setting; the other order and a typed name
        run("lava_dynamics anvilBookXpCost 7");
        // The reversed order, a book left and two orbs right, still gives the book and uses one
        // orb; a typed name is applied to the result.
        a = HostActions.anvil(p, new ItemStack(Items.BOOK), new ItemStack(ModItems.ORB.get(), 2), "Fire Tome");
        assertEquals(1, stored(a.output()));
        assertEquals(7, a.xpCost());
        assertEquals(1, a.materialCost());
        assertEquals("Fire Tome", a.output().get(DataComponents.CUSTOM_NAME).getString());
        // two plain books are no recipe
        assertTrue(HostActions.anvil(p, new ItemStack(Items.BOOK), new ItemStack(Items.BOOK), null).output().isEmpty());
    }

    @Test
    void anvilKeepsCastingOnSticks() {
        ServerPlayer p = player();
        // A stick with a casting book gives a stick with the casting applied, which is the form
        // WandCasting.isWand accepts.
        Anvil wand = HostActions.anvil(p, new ItemStack(Items.STICK), book(), null);
        assertTrue(wand.output().is(Items.STICK));
        assertEquals(1, VulcanEnchantments.appliedLevel(wand.output(), casting()));
        // A stick that already has the casting can be renamed with an empty right slot, and so can
        // a casting book.
        Anvil renamed = HostActions.anvil(p, wand.output(), ItemStack.EMPTY, "Wand");
        assertEquals("Wand", renamed.output().get(DataComponents.CUSTOM_NAME).getString());
        assertTrue(HostActions.anvil(p, book(), ItemStack.EMPTY, "Tome").output().is(Items.ENCHANTED_BOOK));
        // The casting book on a sword is refused, and two casting books cannot be combined.
        assertTrue(HostActions.anvil(p, new ItemStack(Items.DIAMOND_SWORD), book(), null).cancelled());
        assertTrue(HostActions.anvil(p, book(), book(), null).cancelled());
        // a casting already applied to a non-stick may not even be renamed
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // Builds a sword that already carries the casting as applied, to check that even a rename
        // is refused for it.
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        m.set(casting(), 1);
        sword.set(DataComponents.ENCHANTMENTS, m.toImmutable());
        assertTrue(HostActions.anvil(p, sword, ItemStack.EMPTY, "Blade").cancelled());
        // an unrelated use is vanilla's own
        Holder<Enchantment> fp = GameData.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("minecraft:fire_protection"))).orElseThrow();
        ItemStack fpBook = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable f = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        f.set(fp, 2);
        fpBook.set(DataComponents.STORED_ENCHANTMENTS, f.toImmutable());
        // Boots with a Fire Protection II book must give exactly vanilla's result and cost, so the
        // mod's anvil handling leaves unrelated uses alone.
        Anvil boots = HostActions.anvil(p, new ItemStack(Items.DIAMOND_BOOTS), fpBook, null);
        assertFalse(boots.cancelled());
        var vanilla = GameData.vanillaAnvil(new ItemStack(Items.DIAMOND_BOOTS), fpBook, null);
        assertEquals(2, boots.output().getEnchantmentLevel(fp));
        assertTrue(ItemStack.isSameItemSameComponents(vanilla.output(), boots.output()));
        assertEquals(vanilla.xpCost(), boots.xpCost());
    }

    @Test
    void enchantCheckPasses() {
        start();
        // The self-check prints one line starting with "ok  " for each of 16 checks and a PASS
        // summary as the 17th and last line.
        List<String> out = run("lava_dynamics enchant_check");
        assertEquals("enchant_check PASS (16 checks)", out.get(out.size() - 1));
        assertEquals(17, out.size());
        out.subList(0, 16).forEach(l -> assertTrue(l.startsWith("ok  "), l));
    }

    @Test
    void dungeonChestsHoldCastingBookByChance() {
        ServerPlayer p = player();
        BlockPos pos = p.blockPosition();
        // At 100 percent, every one of ten dungeon chest openings holds a book with casting level
        // 1, while a weaponsmith chest holds no enchanted book at all.
        run("lava_dynamics dungeonBookChancePercent 100");
        for (int i = 0; i < 10; i++) {
            assertTrue(HostActions.openChest(server.overworld(), pos, DUNGEON).stream().anyMatch(s -> stored(s) == 1));
        }
        assertTrue(HostActions.openChest(server.overworld(), pos, Identifier.parse("minecraft:chests/village/weaponsmith"))
                .stream().noneMatch(s -> s.is(Items.ENCHANTED_BOOK)));
        // The reply shows the chance as a decimal, 0.0.
        assertTrue(run("lava_dynamics dungeonBookChancePercent 0").get(0).contains("set to 0.0"));
        for (int i = 0; i < 10; i++) {
            List<ItemStack> loot = HostActions.openChest(server.overworld(), pos, DUNGEON);
            // At 0 percent the chest still has loot, but no enchanted book.
            assertFalse(loot.isEmpty());
            assertTrue(loot.stream().noneMatch(s -> s.is(Items.ENCHANTED_BOOK)));
        }
    }
}

/*
 * Resolves the volcano_casting enchantment from a registry lookup, then uses it to read its level
 * on stacks, build pre-enchanted sticks and books, and audit its configuration. Every resolution
 * goes through holder(HolderLookup.Provider), which yields null when the key has no registered
 * entry. hasCasting turns a null holder into false, and the two item builders fall back to
 * returning a plain, unenchanted item. The level readers take a holder directly and expect a
 * non-null one. applicabilityReport stops after a single failure line when the holder is missing.
 */
package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.LavaDynamics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Helpers for the volcano_casting enchantment: resolving its holder, reading its level from
 * applied or stored enchantments, building enchanted items, and reporting how it applies.
 */
public final class VulcanEnchantments {
    /**
     * Registry key under the mod's namespace; all holder lookups in this class resolve this key,
     * so renaming the path here changes which data entry is found.
     */
    public static final ResourceKey<Enchantment> VOLCANO_CASTING =
            ResourceKey.create(Registries.ENCHANTMENT,
                    Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "volcano_casting"));

    private VulcanEnchantments() {}

    /** null if the enchantment is not registered — always null-check. */
    public static @Nullable Holder<Enchantment> holder(Level level) {
        return holder(level.registryAccess());
    }

    public static @Nullable Holder<Enchantment> holder(HolderLookup.Provider access) {
        // lookupOrThrow throws if the provider lacks the enchantment registry itself; only a
        // missing entry inside that registry becomes null.
        return access.lookupOrThrow(Registries.ENCHANTMENT).get(VOLCANO_CASTING).orElse(null);
    }

    /** Only sticks and enchanted books can carry the enchantment. */
    public static boolean mayHold(ItemStack stack) {
        return !stack.isEmpty() && (stack.is(Items.STICK) || stack.is(Items.ENCHANTED_BOOK));
    }

    public static boolean hasCasting(ItemStack stack, Level level) {
        return hasCasting(stack, holder(level));
    }

    public static boolean hasCasting(ItemStack stack, @Nullable Holder<Enchantment> h) {
        if (stack.isEmpty() || h == null) return false;
        // Both components are checked because the stick carries the enchantment in ENCHANTMENTS
        // while a book keeps it in STORED_ENCHANTMENTS. Either level being positive is enough, so
        // both a wand and a book return true.
        return appliedLevel(stack, h) > 0 || storedLevel(stack, h) > 0;
    }

    public static int appliedLevel(ItemStack stack, Holder<Enchantment> h) {
        // getLevel gives 0 for an enchantment not in the set. Defaulting to EMPTY means a stack
        // with no component also reads 0 rather than failing.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(h);
    }

    public static int storedLevel(ItemStack stack, Holder<Enchantment> h) {
        return stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(h);
    }

    /** An enchanted book storing the enchantment at level 1. */
    public static ItemStack enchantedBook(HolderLookup.Provider access) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        Holder<Enchantment> h = holder(access);
        if (h == null) return book;
        // Starting from EMPTY leaves level 1 of this enchantment as the only entry. It is written
        // to the stored component, the form enchanted books hold, so appliedLevel on this book
        // stays 0 and storedLevel reads 1.
        ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mut.set(h, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, mut.toImmutable());
        return book;
    }

    /** A stick carrying the enchantment directly at level 1. */
    public static ItemStack wand(HolderLookup.Provider access) {
        ItemStack stick = new ItemStack(Items.STICK);
        Holder<Enchantment> h = holder(access);
        if (h == null) return stick;
        ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mut.set(h, 1);
        // Written to ENCHANTMENTS rather than the stored component, so appliedLevel on the
        // returned stick reads 1.
        stick.set(DataComponents.ENCHANTMENTS, mut.toImmutable());
        return stick;
    }

    /**
     * Checks whether the enchantment applies to a stick and to nothing else, and whether its
     * enchantment tags are as expected. One line per check, prefixed "ok" or "FAIL".
     */
    public static List<String> applicabilityReport(Level level) {
        List<String> out = new ArrayList<>();
        Holder<Enchantment> h = holder(level);
        // Without a holder none of the checks can run, so the report is this one FAIL line.
        if (h == null) {
            out.add("FAIL enchantment lavadynamics:volcano_casting is not registered");
            return out;
        }
        check(out, "canEnchant(stick)", h.value().canEnchant(new ItemStack(Items.STICK)));
        // Checks that expect a refusal negate the call, so "ok" always means the behaviour matched
        // expectation, whichever way the call itself answered.
        check(out, "canEnchant(diamond_boots)",
                !h.value().canEnchant(new ItemStack(Items.DIAMOND_BOOTS)));
        check(out, "canEnchant(netherite_chestplate)",
                !h.value().canEnchant(new ItemStack(Items.NETHERITE_CHESTPLATE)));
        check(out, "canEnchant(diamond_sword)",
                !h.value().canEnchant(new ItemStack(Items.DIAMOND_SWORD)));
        check(out, "canEnchant(iron_pickaxe)",
                !h.value().canEnchant(new ItemStack(Items.IRON_PICKAXE)));
        check(out, "supportsEnchantment(stick)", new ItemStack(Items.STICK).supportsEnchantment(h));
        check(out, "supportsEnchantment(diamond_boots)",
                !new ItemStack(Items.DIAMOND_BOOTS).supportsEnchantment(h));
        check(out, "supportsEnchantment(diamond_sword)",
                !new ItemStack(Items.DIAMOND_SWORD).supportsEnchantment(h));
        check(out, "isPrimaryItemFor(stick)", new ItemStack(Items.STICK).isPrimaryItemFor(h));
        check(out, "isPrimaryItemFor(diamond_boots)",
                !new ItemStack(Items.DIAMOND_BOOTS).isPrimaryItemFor(h));
        // Expected tag profile: treasure only, absent from the enchanting table, trades and random
        // loot.
        boolean inTable = h.is(EnchantmentTags.IN_ENCHANTING_TABLE);
        boolean tradeable = h.is(EnchantmentTags.TRADEABLE);
        boolean treasure = h.is(EnchantmentTags.TREASURE);
        boolean randomLoot = h.is(EnchantmentTags.ON_RANDOM_LOOT);
        check(out, "not in #minecraft:in_enchanting_table", !inTable);
        check(out, "not in #minecraft:tradeable", !tradeable);
        check(out, "in #minecraft:treasure", treasure);
        check(out, "not in #minecraft:on_random_loot", !randomLoot);
        // The supported items must contain the stick and nothing else.
        boolean tagHasStick = false;
        // Starts true and only a non-stick entry clears it, so an empty supported set leaves it
        // true. The second check ANDs it with tagHasStick, so an empty set fails both lines.
        boolean tagOnlyStick = true;
        for (Holder<Item> item : h.value().getSupportedItems()) {
            if (item.value() == Items.STICK) tagHasStick = true;
            else tagOnlyStick = false;
        }
        check(out, "supported_items contains stick", tagHasStick);
        check(out, "supported_items contains only stick", tagHasStick && tagOnlyStick);
        return out;
    }

    private static void check(List<String> out, String name, boolean ok) {
        // Each line starts with either "ok" or "FAIL" followed by the check name, e.g. check(out,
        // "x", false) adds "FAIL x".
        out.add((ok ? "ok  " : "FAIL ") + name);
    }
}

/*
 * Tests three ways of starting a volcano on a running server: throwing an orb item, right-clicking
 * with an enchanted wand, and brewing an orb in a cauldron over a campfire. Each test calls
 * start(), drives players through HostActions and advances time with server.tick. Results are
 * checked two ways: through the player's chat and action-bar messages, read by last(), and through
 * the text lines of the lava_dynamics commands, parsed by pockets() and eruptionCount(). The first
 * pocket listed is used as a site where a volcano can start.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvevel.lavadynamics.entity.ThrownVulcanOrb;
import com.dalvevel.lavadynamics.item.ModItems;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

import standin.HostActions;
import standin.WorldGen;

class VulcanizationTest extends ServerFixture {
    @Test
    void throwToVolcano() {
        start();
        ServerLevel level = server.overworld();
        // The player stands over the nearest pocket with a stack of 2 orbs, so after one is thrown
        // the inventory count drops to 1.
        ServerPlayer p = playerAbove(pockets().get(0), GameType.SURVIVAL, 2);
        HostActions.rightClickAir(p);
        // Exactly one thrown orb must exist near the player right after the click, before any tick
        // has passed.
        assertEquals(1, level.getEntitiesOfClass(ThrownVulcanOrb.class, p.getBoundingBox().inflate(3), e -> true).size());
        assertEquals(1, orbs(p));
        // The orb is given 20 ticks to fly and land before the outcome message is expected.
        server.tick(20);
        String started = last(p, true);
        assertTrue(started.matches("A volcano of style \\w+ is starting at -?\\d+ -?\\d+ \\(orb\\)"), started);
        // For "A volcano of style X is starting at 12 -40 (orb)" the replacement leaves "12 -40",
        // which splits into x "12" and z "-40".
        String[] xz = started.replaceAll(".* at (\\S+) (\\S+) .*", "$1 $2").split(" ");
        List<String> eruptions = run("lava_dynamics eruptions");
        assertTrue(eruptions.get(0).startsWith("Eruptions: 1 active"));
        // The second line of /lava_dynamics eruptions has the form "- x y z ..."; x and z must
        // equal the announced ones, and any y is accepted.
        assertTrue(eruptions.get(1).matches("- " + xz[0] + " -?\\d+ " + xz[1] + " .*"), eruptions.get(1));
        // Still 1: a successful throw uses up the orb for good.
        assertEquals(1, orbs(p));

        // no pool in the 3x3 chunks around: refused, and a survival thrower gets the orb back
        long seed = level.getSeed();
        int cx = 20;
        while (!noPoolAround(seed, cx)) cx++;
        // x = cx * 16 + 8 and z = 8 put the thrower in the middle of chunk (cx, 0); for cx = 20
        // that is x 328.
        ServerPlayer far = playerAbove(new BlockPos(cx * 16 + 8, 0, 8), GameType.SURVIVAL, 2);
        HostActions.rightClickAir(far);
        server.tick(20);
        assertTrue(last(far, true).startsWith("No volcano: no lava pocket of 4 sources"), last(far, true));
        // The refusal must also be the second message this player received, the same text as the
        // last action-bar one.
        assertEquals(last(far, true), HostActions.messages(far).get(1).text().getString());
        // 2 = the orb still in hand plus the refused orb given back.
        assertEquals(2, orbs(far));

        ServerPlayer god = playerAbove(new BlockPos(cx * 16 + 4, 0, 4), GameType.CREATIVE, 2);
        HostActions.rightClickAir(god);
        // A creative thrower keeps the thrown orb, so the count is still 2 right after the click.
        assertEquals(2, orbs(god));
        server.tick(20);
        assertTrue(last(god, true).startsWith("No volcano"));
        // A refusal does not add an extra orb for a creative thrower either.
        assertEquals(2, orbs(god));
        // Only the eruption from the first throw is active.
        assertEquals(1, eruptionCount());
    }

    @Test
    void wandCast() {
        start();
        ServerLevel level = server.overworld();
        List<BlockPos> pockets = pockets();
        BlockPos a = ground(pockets.get(0)), b = ground(pockets.get(1)), c = ground(pockets.get(2));
        // This player holds no orbs, so anything that starts here comes from the wand.
        ServerPlayer p = playerAbove(a, GameType.SURVIVAL, 0);
        Mob zombie = HostActions.summon(level, EntityType.ZOMBIE, p.getX() + 10, p.getY(), p.getZ());
        // Both mobs, even the cow, must target the caster after the cast.
        Mob cow = HostActions.summon(level, EntityType.COW, p.getX() - 10, p.getY(), p.getZ() + 5);
        // neither a plain stick nor a casting book casts
        HostActions.hold(p, new ItemStack(Items.STICK));
        HostActions.rightClickBlock(p, a);
        HostActions.hold(p, VulcanEnchantments.enchantedBook(level.registryAccess()));
        HostActions.rightClickBlock(p, a);
        // Neither click produced any message, not even a refusal.
        assertTrue(HostActions.messages(p).isEmpty());

        HostActions.hold(p, VulcanEnchantments.wand(level.registryAccess()));
        // The wand's click reports itself as cancelled.
        assertTrue(HostActions.rightClickBlock(p, a).cancelled());
        assertTrue(last(p, true).endsWith("(wand)"), last(p, true));
        assertEquals(1, eruptionCount());
        assertSame(p, zombie.getTarget());
        assertSame(p, cow.getTarget());
        // cooling down: nothing, not even a refusal
        server.tick(1);
        HostActions.rightClickBlock(p, b);
        // The one message counted is the start message from the cast.
        assertEquals(1, HostActions.messages(p).size());
        // after the cooldown, a click in the air aims along the look (down at b)
        server.tick(200);
        // The player now stands on b and keeps the downward look from playerAbove, so the click in
        // the air aims at b.
        p.setPos(b.getX() + 0.5, b.getY() + 1, b.getZ() + 0.5);
        HostActions.rightClickAir(p);
        assertTrue(last(p, true).endsWith("(wand)"));
        assertEquals(2, eruptionCount());

        run("lava_dynamics vulcanizationEnabled false");
        // 200 ticks let the cooldown run out, so the refusal that follows comes from the setting
        // alone.
        server.tick(200);
        HostActions.rightClickBlock(p, c);
        // Unlike the other results, this refusal arrives as a chat message, not on the action bar.
        assertEquals("No volcano: vulcanization is turned off", last(p, false));
        // Only the two casts made before the switch announced a start.
        assertEquals(2, HostActions.messages(p).stream().filter(m -> m.text().getString().contains("starting")).count());
    }

    @Test
    void brewToOrb() {
        start();
        ServerLevel level = server.overworld();
        // fire is one block above the ground at 3/3, and the cauldron sits directly on it.
        BlockPos fire = ground(new BlockPos(3, 0, 3)).above(), cauldron = fire.above();
        level.setBlockAndUpdate(fire, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true));
        level.setBlockAndUpdate(cauldron, Blocks.CAULDRON.defaultBlockState());
        ServerPlayer p = HostActions.addPlayer(level, "brewer", 5.5, fire.getY(), 3.5, 90, 30, GameType.SURVIVAL);
        // the hand is slot 1, so the bottles gather in slot 0
        p.getInventory().setSelectedSlot(1);
        for (int i = 0; i < 9; i++) pour(p, cauldron, Potions.LONG_FIRE_RESISTANCE);
        assertEquals(9, p.getInventory().countItem(Items.GLASS_BOTTLE));

        // half done: kept over a restart
        restart();
        // The level and the player are obtained again after the restart instead of reusing the old
        // references.
        level = server.overworld();
        p = HostActions.addPlayer(level, "brewer", 5.5, fire.getY(), 3.5, 90, 30, GameType.SURVIVAL);
        for (int i = 0; i < 9; i++) pour(p, cauldron, Potions.STRONG_HARMING);
        // A tenth harming potion is refused, so the hand still holds a potion and not a bottle.
        assertTrue(pour(p, cauldron, Potions.STRONG_HARMING).is(Items.POTION));
        assertEquals("Cauldron brew: fire resistance 9/9, harming 9/9, eye 0/1, campfire lit", last(p, true));

        ItemEntity eye = new ItemEntity(level, cauldron.getX() + 0.5, cauldron.getY() + 1.5, cauldron.getZ() + 0.5,
                new ItemStack(Items.ENDER_EYE, 2), 0, 0, 0);
        level.addFreshEntity(eye);
        server.tick(20);
        // Of two eyes dropped above the cauldron only one is taken, since the brew needs 1.
        assertEquals(1, eye.getItem().getCount());

        level.setBlockAndUpdate(fire, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        HostActions.hold(p, new ItemStack(Items.BLAZE_ROD));
        HostActions.rightClickBlock(p, cauldron);
        // With the campfire unlit the blaze rod makes no orb, and the status says why.
        assertEquals(0, orbItems(level));
        assertEquals("Cauldron brew: fire resistance 9/9, harming 9/9, eye 1/1, campfire unlit", last(p, true));
        level.setBlockAndUpdate(fire, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true));
        HostActions.rightClickBlock(p, cauldron);
        assertEquals(1, orbItems(level));
        // Making the orb resets every ingredient count to zero.
        assertTrue(last(p, true).startsWith("Cauldron brew: fire resistance 0/9, harming 0/9, eye 0/1"));
        assertEquals(1, p.getMainHandItem().getCount());

        // a cauldron that is gone for a second loses its brew
        pour(p, cauldron, Potions.LONG_FIRE_RESISTANCE);
        // The cauldron is replaced by air for 20 ticks and then put back; the one fire-resistance
        // pour must be lost.
        level.setBlockAndUpdate(cauldron, Blocks.AIR.defaultBlockState());
        server.tick(20);
        level.setBlockAndUpdate(cauldron, Blocks.CAULDRON.defaultBlockState());
        // The blaze rod is held again because the last pour left a bottle in hand.
        HostActions.hold(p, new ItemStack(Items.BLAZE_ROD));
        HostActions.rightClickBlock(p, cauldron);
        assertTrue(last(p, true).startsWith("Cauldron brew: fire resistance 0/9"), last(p, true));
    }

    /** The pockets /lava_dynamics pockets lists, nearest first. */
    private List<BlockPos> pockets() {
        // Only lines that start with "- " are pocket entries; "- 12 -30 40" becomes BlockPos(12,
        // -30, 40).
        return run("lava_dynamics pockets").stream().filter(l -> l.startsWith("- ")).map(l -> {
            String[] p = l.substring(2).trim().split("\\s+");
            return new BlockPos(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        }).toList();
    }

    /** The top block of the ground at x/z. */
    private BlockPos ground(BlockPos at) {
        int y = server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, at.getX(), at.getZ());
        // MOTION_BLOCKING gives the first free y above the top block, so a height of 64 means
        // ground at 63.
        return new BlockPos(at.getX(), y - 1, at.getZ());
    }

    /** A player standing on the ground above x/z, looking straight down, holding that many orbs. */
    private ServerPlayer playerAbove(BlockPos at, GameType mode, int orbs) {
        BlockPos g = ground(at);
        // Yaw 0 and pitch 90 make the player look straight down, standing at the centre of the
        // block, one above the ground.
        ServerPlayer p = HostActions.addPlayer(server.overworld(), "p" + at.getX() + mode,
                g.getX() + 0.5, g.getY() + 1, g.getZ() + 0.5, 0, 90, mode);
        // With orbs 0 nothing is put in the hand.
        if (orbs > 0) HostActions.hold(p, new ItemStack(ModItems.ORB.get(), orbs));
        return p;
    }

    private ItemStack pour(ServerPlayer p, BlockPos cauldron, Holder<Potion> potion) {
        HostActions.hold(p, PotionContents.createItemStack(Items.POTION, potion));
        HostActions.rightClickBlock(p, cauldron);
        // Returns what is in the hand after the click, so a caller can tell whether the potion was
        // taken.
        return p.getMainHandItem();
    }

    private static int orbs(ServerPlayer p) { return p.getInventory().countItem(ModItems.ORB.get()); }

    private static int orbItems(ServerLevel level) {
        return (int) level.entities().stream()
                .filter(e -> e instanceof ItemEntity i && !i.isRemoved() && i.getItem().is(ModItems.ORB.get())).count();
    }

    private int eruptionCount() {
        // "Eruptions: 3 active ..." becomes 3.
        return Integer.parseInt(run("lava_dynamics eruptions").get(0).replaceAll("Eruptions: (\\d+) active.*", "$1"));
    }

    private static String last(ServerPlayer p, boolean actionBar) {
        List<ServerPlayer.Message> m = HostActions.messages(p).stream().filter(x -> x.actionBar() == actionBar).toList();
        // Gives "" when there is no message of that kind, so startsWith checks fail as assertions
        // instead of throwing.
        return m.isEmpty() ? "" : m.get(m.size() - 1).text().getString();
    }

    private static boolean noPoolAround(long seed, int cx) {
        // Checks chunk x from cx-1 to cx+1 and chunk z from -1 to 1, nine chunks; any pool found
        // gives false.
        for (int x = cx - 1; x <= cx + 1; x++)
            for (int z = -1; z <= 1; z++) if (WorldGen.lavaPool(seed, x, z) != null) return false;
        return true;
    }
}

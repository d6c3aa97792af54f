/*
 * Checks lava smelting on a server that ServerFixture starts in a temporary folder. Each test
 * calls begin() first, which keeps the overworld in level, and every helper after that acts on
 * that level. touchingLava places each test block along its own z line with lava just east of it,
 * pool builds a floating lava pool for the item tests, and items() reads back the item entities
 * that smelting left behind. Settings change through the lava_dynamics console command between
 * placements, so the order of commands and placements inside a test decides what each assertion
 * sees.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.HostActions;

/** Lava smelting: blocks touching lava (job 20), dropped items in lava (21) and their fire guard (22). */
class SmeltingTest extends ServerFixture {
    /**
     * Set only by begin(); every helper reads it, so begin() must run before any of them.
     */
    private ServerLevel level;
    /**
     * Counts the blocks touchingLava has placed; times 3, it gives each block its own z, so the
     * third call uses z 6 with its lava at x 1, z 6, clear of the earlier setups.
     */
    private int placed;

    private void begin() {
        level = start().overworld();
    }

    /** Puts the block in the air near spawn, then pours lava east of it as a bucket does. */
    private BlockPos touchingLava(Block block) {
        BlockPos pos = new BlockPos(0, 100, 3 * placed++);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        // Placed with UPDATE_ALL so the neighbouring test block is notified of the new lava, as it
        // would be when a bucket is emptied.
        level.setBlock(pos.offset(1, 0, 0), Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
        return pos;
    }

    private Block at(BlockPos pos) {
        return level.getBlockState(pos).getBlock();
    }

    /** A dropped stack falling into the lava block at pos. */
    private ItemEntity drop(ItemStack stack, BlockPos lava) {
        // Spawned at the lava block's centre, 0.3 above its floor, with a small downward speed, so
        // the item starts inside the lava and sinking.
        ItemEntity item = new ItemEntity(level, lava.getX() + 0.5, lava.getY() + 0.3, lava.getZ() + 0.5, stack, 0, -0.1, 0);
        level.addFreshEntity(item);
        return item;
    }

    /** A 5x5, 2 deep lava pool in the air: x and z -6..-2, y 99..100. */
    private void pool() {
        // betweenClosed includes both corners, so this fills 5 x 5 x 2 = 50 lava blocks.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-6, 99, -6), new BlockPos(-2, 100, -2)))
            level.setBlock(p, Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
    }

    private List<ItemEntity> items() {
        // Keeps only item entities; the tests that call get(0) expect smelting to have produced
        // just one.
        return level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    @Test
    void blockTouchingLavaSmeltsAfter40To80Ticks() {
        begin();
        // The ore sits on the far side of the sand's lava, so one lava block touches both; the
        // stone gets its own lava.
        BlockPos sand = touchingLava(Blocks.SAND), lava = sand.offset(1, 0, 0), ore = lava.offset(1, 0, 0);
        level.setBlock(ore, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        BlockPos stone = touchingLava(Blocks.STONE);
        // Nothing has changed at 38 ticks, and both have smelted by 80 ticks (38 + 42), which
        // brackets the 40 to 80 tick window.
        server.tick(38);
        assertEquals(Blocks.SAND, at(sand));
        assertEquals(Blocks.IRON_ORE, at(ore));
        server.tick(42);
        assertEquals(Blocks.GLASS, at(sand));
        assertEquals(Blocks.AIR, at(ore));
        // Stone has no smelting result, so it stays as it is.
        assertEquals(Blocks.STONE, at(stone), "no smelting recipe");
        // The ore does not become a block: it turns to air, and its ingot is dropped east of the
        // ore's centre, on the side away from the lava at ore x - 1.
        ItemEntity ingot = items().get(0);
        assertEquals(Items.IRON_INGOT, ingot.getItem().getItem());
        assertTrue(ingot.getX() > ore.getX() + 0.5, "thrown away from the lava");
    }

    @Test
    void listsAndSwitchesKeepBlocksAndItemsAsTheyAre() {
        begin();
        // A delay of 0 lets the two-tick waits below see smelting; sand is blocked by its id and
        // logs by the entry that starts with #, which names a tag.
        run("/lava_dynamics smeltDelayTicks 0");
        run("/lava_dynamics neverSmeltBlocks add minecraft:sand");
        run("/lava_dynamics neverSmeltBlocks add #minecraft:logs");
        BlockPos sand = touchingLava(Blocks.SAND), log = touchingLava(Blocks.OAK_LOG), cobble = touchingLava(Blocks.COBBLESTONE);
        server.tick(2);
        // Sand and the oak log are kept by the list, while the unlisted cobblestone still smelts
        // to stone.
        assertEquals(List.of(Blocks.SAND, Blocks.OAK_LOG, Blocks.STONE), List.of(at(sand), at(log), at(cobble)));

        // Listing the mod id minecraft blocks every vanilla block, so this cobblestone stays.
        run("/lava_dynamics neverSmeltModIds add minecraft");
        cobble = touchingLava(Blocks.COBBLESTONE);
        server.tick(2);
        assertEquals(Blocks.COBBLESTONE, at(cobble), "mod id listed");

        run("/lava_dynamics neverSmeltModIds reset");
        // With the overworld off the dimension list, neither blocks nor items smelt here, and the
        // raw iron burns away within three ticks.
        run("/lava_dynamics lavaSmeltingDimensions del minecraft:overworld");
        cobble = touchingLava(Blocks.COBBLESTONE);
        ItemEntity iron = drop(new ItemStack(Items.RAW_IRON, 3), cobble.offset(1, 0, 0));
        server.tick(3);
        assertEquals(Blocks.COBBLESTONE, at(cobble), "dimension not listed");
        assertTrue(iron.isRemoved(), "burns as in vanilla");

        run("/lava_dynamics lavaSmeltingDimensions reset");
        // The cobblestone called queued is placed while block smelting is still on, yet it is
        // still cobblestone after the ticks, so turning blocks off also covers blocks placed
        // before the switch.
        run("/lava_dynamics lavaSmeltsItems false");
        BlockPos queued = touchingLava(Blocks.COBBLESTONE);
        iron = drop(new ItemStack(Items.RAW_IRON, 3), queued.offset(1, 0, 0));
        run("/lava_dynamics lavaSmeltsBlocks false");
        cobble = touchingLava(Blocks.COBBLESTONE);
        server.tick(3);
        assertTrue(iron.isRemoved());
        assertEquals(List.of(Blocks.COBBLESTONE, Blocks.COBBLESTONE), List.of(at(queued), at(cobble)));
    }

    @Test
    void droppedItemsSmeltInsteadOfBurning() {
        begin();
        pool();
        // Alex stands on this stone just east of the pool, facing west (yaw 90) and down (pitch
        // 30), so the items he drops land in the lava.
        level.setBlock(new BlockPos(-1, 100, -4), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer alex = HostActions.addPlayer(level, "Alex", -0.5, 101, -3.5, 90, 30, GameType.SURVIVAL);
        HostActions.hold(alex, new ItemStack(Items.RAW_IRON, 3));
        ItemEntity iron = HostActions.dropHeld(alex);
        HostActions.hold(alex, new ItemStack(Items.STICK));
        ItemEntity stick = HostActions.dropHeld(alex);
        // Ticks until the raw iron is in lava, with a cap of 20 ticks; it is still raw at that
        // moment and has smelted one tick later.
        for (int i = 0; i < 20 && !iron.isInLava(); i++) server.tick(1);
        assertEquals(Items.RAW_IRON, iron.getItem().getItem());
        server.tick(1);
        assertEquals(Items.IRON_INGOT, iron.getItem().getItem());
        // The whole stack of three smelts at once into three ingots.
        assertEquals(3, iron.getItem().getCount());
        assertTrue(iron.getDeltaMovement().y > 0, "flung up");
        // The stick has no recipe, so it burns as in vanilla within these ticks.
        server.tick(4);
        assertTrue(stick.isRemoved(), "no recipe: burns away");
        // About 100 ticks after the smelt, the ingots still exist below y 101, the top of the
        // pool, so the fire guard keeps them from burning.
        server.tick(95);
        assertFalse(iron.isRemoved());
        assertTrue(iron.getY() < 101, "fell back and floats in the lava unburnt");
    }

    @Test
    void bigStackSpillsAndTheFireGuardRunsOut() {
        begin();
        // A 40-tick guard lets the guard run out within this test.
        run("/lava_dynamics smeltedItemFireproofTicks 40");
        pool();
        // 100 raw iron is more than the stack limit of 64, so after one tick it has been split
        // into stacks of 64 and 36.
        drop(new ItemStack(Items.RAW_IRON, 100), new BlockPos(-4, 100, -4));
        server.tick(1);
        assertEquals(List.of(64, 36), items().stream().map(e -> e.getItem().getCount()).toList());
        // At 35 ticks both stacks are still in the lava; by 55 ticks, past the 40-tick guard, both
        // have burned.
        server.tick(34);
        assertEquals(2, items().stream().filter(e -> e.getY() < 101).count(), "both guarded in the lava");
        server.tick(20);
        assertEquals(List.of(), items());
    }
}
